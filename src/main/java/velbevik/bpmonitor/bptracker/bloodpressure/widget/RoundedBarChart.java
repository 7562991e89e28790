package velbevik.bpmonitor.bptracker.bloodpressure.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

/**
 * The trackers' bar chart (one bar per reading), declared in their layouts.
 */
public class RoundedBarChart extends BarChart {

    /**
     * This two-argument constructor is the one layout inflation calls.
     */
    public RoundedBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
