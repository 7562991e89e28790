// Stand-in for com.github.mikephil.charting.utils.MPPointF (MPAndroidChart is not served here):
// the icon offset a data set is given; nothing is drawn, so the point is not kept.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public MPPointF(float x, float y) {
    }
}
