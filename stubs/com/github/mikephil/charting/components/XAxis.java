// Stand-in for com.github.mikephil.charting.components.XAxis (MPAndroidChart is not served here).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public void setAvoidFirstLastClipping(boolean enabled) {
    }
}
