// Stand-in for com.github.mikephil.charting.formatter.PercentFormatter (MPAndroidChart is not
// served here): the stand-in charts draw no value labels, so nothing asks it for one.
package com.github.mikephil.charting.formatter;

/**
 * Gives plain number text, without the real formatter's percent sign.
 */
public class PercentFormatter extends ValueFormatter {
}
