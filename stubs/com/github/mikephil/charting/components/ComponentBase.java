// Stand-in for com.github.mikephil.charting.components.ComponentBase (MPAndroidChart is not served
// here): the enabled flag and text colour every chart component takes; nothing is drawn, so they
// are not kept.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }
}
