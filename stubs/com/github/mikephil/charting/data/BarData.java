// Stand-in for com.github.mikephil.charting.data.BarData (MPAndroidChart is not served here).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarData extends ChartData<IBarDataSet> {
    public BarData(IBarDataSet... dataSets) {
        super(dataSets);
    }

    /** Nothing is drawn, so the bar width is not kept. */
    public void setBarWidth(float barWidth) {
    }
}
