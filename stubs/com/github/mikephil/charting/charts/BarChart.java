// Stand-in for com.github.mikephil.charting.charts.BarChart (MPAndroidChart is not served here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; MPAndroidChart uses it to place value labels above the bars.
     */
    public void setDrawValueAboveBar(boolean enabled) {
    }
}
