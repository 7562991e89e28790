// Stand-in for com.github.mikephil.charting.components.IMarker (MPAndroidChart is not served here):
// the type a chart's marker has; the stand-in charts never draw it, so it needs no members.
package com.github.mikephil.charting.components;

public interface IMarker {
}
