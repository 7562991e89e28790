/*
 * Holds the views of the BMI screen as final references that the constructor sets once and never
 * changes. Callers reach the height and weight inputs, their titles, the calculate label and the
 * list directly through these fields. The toolbar is reached through a nested binding.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.widget.ToolbarBinding;

/**
 * View Binding of activity_bmi (bound by BMIActivity.createBinding).
 */
public final class ActivityBmiBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView mRecyclerView;
    public final AppCompatTextView mTvCalculator;
    public final AppCompatTextView mTvHeightTitle;
    /**
     * The height and weight values are editable inputs, even though their titles beside them are
     * plain text views.
     */
    public final AppCompatEditText mTvHeightValue;
    public final AppCompatTextView mTvWeightTitle;
    public final AppCompatEditText mTvWeightValue;
    /**
     * This is a nested binding whose root and toolbar are the same view, so it wraps the included
     * toolbar and does not hold a separate subtree.
     */
    public final ToolbarBinding mViewToolbar;

    public ActivityBmiBinding(ConstraintLayout rootLayout, RecyclerView mRecyclerView, AppCompatTextView mTvCalculator,
                              AppCompatTextView mTvHeightTitle, AppCompatEditText mTvHeightValue,
                              AppCompatTextView mTvWeightTitle, AppCompatEditText mTvWeightValue,
                              ToolbarBinding mViewToolbar) {
        this.rootLayout = rootLayout;
        this.mRecyclerView = mRecyclerView;
        this.mTvCalculator = mTvCalculator;
        this.mTvHeightTitle = mTvHeightTitle;
        this.mTvHeightValue = mTvHeightValue;
        this.mTvWeightTitle = mTvWeightTitle;
        this.mTvWeightValue = mTvWeightValue;
        this.mViewToolbar = mViewToolbar;
    }

    @Override
    public View getRoot() {
        // The ConstraintLayout passed to the constructor is the view this binding hands out as its
        // whole layout.
        return rootLayout;
    }
}
