/*
 * Holds the views of the heart-rate analysis screen as final fields set once in the constructor;
 * getRoot returns rootView. HeartLoadTask writes its max, min and average texts and toggles
 * mViewNoData, while the chart is reached through the activity's pieChart field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.PieChart;

import app.widget.ToolbarBinding;

/**
 * View binding of activity_heart_analysis; HeartAnalysisActivity.createBinding looks the views up.
 */
public final class HeartAnalysisBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LottieAnimationView mLottieAnimationView;
    public final PieChart mPieChart;
    public final ProgressBar mProgressBar;
    public final RecyclerView mRecyclerView;
    /**
     * mTvAverageNum, mTvMaxNum and mTvMinNum receive whole numbers as text, or "0" when there are
     * no records.
     */
    public final AppCompatTextView mTvAverageNum;
    public final AppCompatTextView mTvMaxNum;
    public final AppCompatTextView mTvMinNum;
    /**
     * HeartLoadTask shows this only when the record list is empty and hides it otherwise.
     */
    public final LinearLayout mViewNoData;
    /**
     * The toolbar is a nested binding, not a View.
     */
    public final ToolbarBinding mViewToolbar;

    /**
     * The ten parameters are in field order, with rootView first.
     */
    public HeartAnalysisBinding(ConstraintLayout rootView, LottieAnimationView mLottieAnimationView, PieChart mPieChart,
                                ProgressBar mProgressBar, RecyclerView mRecyclerView, AppCompatTextView mTvAverageNum,
                                AppCompatTextView mTvMaxNum, AppCompatTextView mTvMinNum, LinearLayout mViewNoData,
                                ToolbarBinding mViewToolbar) {
        this.rootView = rootView;
        this.mLottieAnimationView = mLottieAnimationView;
        this.mPieChart = mPieChart;
        this.mProgressBar = mProgressBar;
        this.mRecyclerView = mRecyclerView;
        this.mTvAverageNum = mTvAverageNum;
        this.mTvMaxNum = mTvMaxNum;
        this.mTvMinNum = mTvMinNum;
        this.mViewNoData = mViewNoData;
        this.mViewToolbar = mViewToolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
