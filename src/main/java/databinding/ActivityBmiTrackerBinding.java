/*
 * Holds the views of the BMI tracker screen as final references set once by the constructor. They
 * cover a bar chart, a list, a progress bar, an animation, an empty-data container, an add button
 * and four text views for minimum and maximum values. Every field is public and final, so callers
 * read the views directly and cannot swap them after construction.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.widget.ToolbarBinding;
import velbevik.bpmonitor.bptracker.bloodpressure.widget.RoundedBarChart;

/**
 * View Binding of activity_bmi_tracker (bound by BMITrackerActivity.createBinding); the line view
 * is only checked for presence.
 */
public final class ActivityBmiTrackerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    /**
     * The chart is the app's own RoundedBarChart widget, not a stock chart class, so its drawing
     * is set up by that class.
     */
    public final RoundedBarChart mBarChart;
    public final FloatingActionButton mFloatingActionButton;
    public final LottieAnimationView mLottieAnimationView;
    public final ProgressBar mProgressBar;
    public final RecyclerView mRecyclerView;
    /**
     * There are four text views: the maximum and minimum BMI, and the maximum and minimum weight.
     */
    public final AppCompatTextView mTvMaxBMI;
    public final AppCompatTextView mTvMaxWeight;
    public final AppCompatTextView mTvMinBMI;
    public final AppCompatTextView mTvMinWeight;
    public final LinearLayout mViewNoData;
    /**
     * This nested binding uses one view as both root and toolbar.
     */
    public final ToolbarBinding mViewToolbar;

    public ActivityBmiTrackerBinding(ConstraintLayout rootLayout, RoundedBarChart mBarChart,
                                     FloatingActionButton mFloatingActionButton, LottieAnimationView mLottieAnimationView,
                                     ProgressBar mProgressBar, RecyclerView mRecyclerView, AppCompatTextView mTvMaxBMI,
                                     AppCompatTextView mTvMaxWeight, AppCompatTextView mTvMinBMI,
                                     AppCompatTextView mTvMinWeight, LinearLayout mViewNoData,
                                     ToolbarBinding mViewToolbar, View viewLine) {
        this.rootLayout = rootLayout;
        this.mBarChart = mBarChart;
        this.mFloatingActionButton = mFloatingActionButton;
        this.mLottieAnimationView = mLottieAnimationView;
        this.mProgressBar = mProgressBar;
        this.mRecyclerView = mRecyclerView;
        this.mTvMaxBMI = mTvMaxBMI;
        this.mTvMaxWeight = mTvMaxWeight;
        this.mTvMinBMI = mTvMinBMI;
        this.mTvMinWeight = mTvMinWeight;
        this.mViewNoData = mViewNoData;
        this.mViewToolbar = mViewToolbar;
    }

    @Override
    public View getRoot() {
        // The returned root is the ConstraintLayout given to the constructor.
        return rootLayout;
    }
}
