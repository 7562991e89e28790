/*
 * Holds the heart tracker screen's views as final references set by the constructor. These are a
 * chart, a list, loading and animation views, an empty-data container, three summary numbers,
 * three row views and a nested toolbar binding. Every field is public and final, so callers read
 * the views directly and cannot replace them.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.widget.ToolbarBinding;
import velbevik.bpmonitor.bptracker.bloodpressure.widget.RoundedBarChart;

/**
 * View binding of activity_heart_tracker; HeartTrackerActivity.createBinding looks the views up.
 */
public final class HeartTrackerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * The chart is the app's RoundedBarChart widget, the same type the BMI tracker binding uses.
     */
    public final RoundedBarChart mBarChart;
    public final LottieAnimationView mLottieAnimationView;
    public final ProgressBar mProgressBar;
    public final RecyclerView mRecyclerView;
    /**
     * Three text views hold the average, maximum and minimum numbers.
     */
    public final AppCompatTextView mTvAverageNum;
    public final AppCompatTextView mTvMaxNum;
    public final AppCompatTextView mTvMinNum;
    /**
     * This field is a text view, while mViewAnalysis and mViewCreate below are RelativeLayouts.
     */
    public final AppCompatTextView mViewAllHistory;
    public final RelativeLayout mViewAnalysis;
    public final RelativeLayout mViewCreate;
    /**
     * The empty-data container is a plain LinearLayout here, while the reminder binding uses a
     * RoundLinearLayout.
     */
    public final LinearLayout mViewNoData;
    /**
     * This nested binding uses one view as both root and toolbar.
     */
    public final ToolbarBinding mViewToolbar;

    public HeartTrackerBinding(ConstraintLayout rootView, RoundedBarChart mBarChart, LottieAnimationView mLottieAnimationView,
                               ProgressBar mProgressBar, RecyclerView mRecyclerView, AppCompatTextView mTvAverageNum,
                               AppCompatTextView mTvMaxNum, AppCompatTextView mTvMinNum, AppCompatTextView mViewAllHistory,
                               RelativeLayout mViewAnalysis, RelativeLayout mViewCreate, LinearLayout mViewNoData,
                               ToolbarBinding mViewToolbar) {
        this.rootView = rootView;
        this.mBarChart = mBarChart;
        this.mLottieAnimationView = mLottieAnimationView;
        this.mProgressBar = mProgressBar;
        this.mRecyclerView = mRecyclerView;
        this.mTvAverageNum = mTvAverageNum;
        this.mTvMaxNum = mTvMaxNum;
        this.mTvMinNum = mTvMinNum;
        this.mViewAllHistory = mViewAllHistory;
        this.mViewAnalysis = mViewAnalysis;
        this.mViewCreate = mViewCreate;
        this.mViewNoData = mViewNoData;
        this.mViewToolbar = mViewToolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
