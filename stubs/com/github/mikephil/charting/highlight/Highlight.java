// Stand-in for com.github.mikephil.charting.highlight.Highlight (MPAndroidChart is not served
// here): the type of a highlighted value; the stand-in charts highlight nothing, so none is made.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
