/*
 * Holds the views of the blood-pressure tracker screen as final fields, set once through the
 * constructor and never changed; getRoot returns the root ConstraintLayout. Nothing here inflates
 * or finds views, so the constructor's argument order must match the views each caller passes.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.widget.ToolbarBinding;
import velbevik.bpmonitor.bptracker.bloodpressure.widget.RoundedBarChart;

/**
 * View Binding of activity_bp_tracker; BPTrackerActivity.createBinding looks the views up.
 */
public final class ActivityBPTrackerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final RoundedBarChart mBarChart;
    public final AppCompatImageView mImgNext;
    public final AppCompatImageView mImgPre;
    public final ProgressBar mProgressBar;
    public final RecyclerView mRecyclerView;
    /**
     * Note the capital V in mTVDiastolicNum, unlike the other mTv fields; callers must use this
     * exact name.
     */
    public final AppCompatTextView mTVDiastolicNum;
    public final AppCompatTextView mTvFilter;
    public final AppCompatTextView mTvPulseNum;
    public final AppCompatTextView mTvSystolicNum;
    /**
     * mViewAddNewRecord and mViewAnalysis are RelativeLayouts while mViewAllHistory is a text
     * view, so click handling attaches to different view types.
     */
    public final RelativeLayout mViewAddNewRecord;
    public final AppCompatTextView mViewAllHistory;
    public final RelativeLayout mViewAnalysis;
    public final LinearLayout mViewNoData;
    /**
     * This is a nested binding for the included toolbar, not a View; the toolbar's own views are
     * reached through it.
     */
    public final ToolbarBinding mViewToolbar;

    /**
     * The fifteen parameters are in field order, with the root first and the toolbar binding last.
     */
    public ActivityBPTrackerBinding(ConstraintLayout rootLayout, RoundedBarChart mBarChart, AppCompatImageView mImgNext,
                                    AppCompatImageView mImgPre, ProgressBar mProgressBar, RecyclerView mRecyclerView,
                                    AppCompatTextView mTVDiastolicNum, AppCompatTextView mTvFilter,
                                    AppCompatTextView mTvPulseNum, AppCompatTextView mTvSystolicNum,
                                    RelativeLayout mViewAddNewRecord, AppCompatTextView mViewAllHistory,
                                    RelativeLayout mViewAnalysis, LinearLayout mViewNoData, ToolbarBinding mViewToolbar) {
        this.rootLayout = rootLayout;
        this.mBarChart = mBarChart;
        this.mImgNext = mImgNext;
        this.mImgPre = mImgPre;
        this.mProgressBar = mProgressBar;
        this.mRecyclerView = mRecyclerView;
        this.mTVDiastolicNum = mTVDiastolicNum;
        this.mTvFilter = mTvFilter;
        this.mTvPulseNum = mTvPulseNum;
        this.mTvSystolicNum = mTvSystolicNum;
        this.mViewAddNewRecord = mViewAddNewRecord;
        this.mViewAllHistory = mViewAllHistory;
        this.mViewAnalysis = mViewAnalysis;
        this.mViewNoData = mViewNoData;
        this.mViewToolbar = mViewToolbar;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
