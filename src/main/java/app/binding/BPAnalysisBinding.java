/*
 * Holds the views of the blood-pressure analysis screen as final fields assigned once in the
 * constructor; getRoot returns the ConstraintLayout root. Unlike the heart analysis binding, it
 * keeps separate max and min texts for systolic and diastolic values and a divider-like view, and
 * it has no average text.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;

import app.widget.ToolbarBinding;

/**
 * View Binding of activity_bp_analysis; BPAnalysisActivity.createBinding looks the views up.
 */
public final class BPAnalysisBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final PieChart mPieChart;
    public final ProgressBar mProgressBar;
    public final RecyclerView mRecyclerView;
    /**
     * These are four max/min text views, two per reading kind; the systolic and diastolic pairs
     * are distinct fields, so each must be set on its own.
     */
    public final AppCompatTextView mTvMaxValueDiastolic;
    public final AppCompatTextView mTvMaxValueSystolic;
    public final AppCompatTextView mTvMinValueDiastolic;
    public final AppCompatTextView mTvMinValueSystolic;
    public final LinearLayout mViewNoData;
    /**
     * The toolbar is a nested binding, not a View.
     */
    public final ToolbarBinding mViewToolbar;
    /**
     * viewLine is held as a plain View, with no text or chart methods.
     */
    public final View viewLine;

    /**
     * The eleven parameters are in field order, with the root first.
     */
    public BPAnalysisBinding(ConstraintLayout rootLayout, PieChart mPieChart, ProgressBar mProgressBar,
                             RecyclerView mRecyclerView, AppCompatTextView mTvMaxValueDiastolic,
                             AppCompatTextView mTvMaxValueSystolic, AppCompatTextView mTvMinValueDiastolic,
                             AppCompatTextView mTvMinValueSystolic, LinearLayout mViewNoData,
                             ToolbarBinding mViewToolbar, View viewLine) {
        this.rootLayout = rootLayout;
        this.mPieChart = mPieChart;
        this.mProgressBar = mProgressBar;
        this.mRecyclerView = mRecyclerView;
        this.mTvMaxValueDiastolic = mTvMaxValueDiastolic;
        this.mTvMaxValueSystolic = mTvMaxValueSystolic;
        this.mTvMinValueDiastolic = mTvMinValueDiastolic;
        this.mTvMinValueSystolic = mTvMinValueSystolic;
        this.mViewNoData = mViewNoData;
        this.mViewToolbar = mViewToolbar;
        this.viewLine = viewLine;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
