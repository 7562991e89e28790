// Stand-in for com.github.mikephil.charting.data.Entry (MPAndroidChart is not served here):
// one chart value, kept as given.
package com.github.mikephil.charting.data;

public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
