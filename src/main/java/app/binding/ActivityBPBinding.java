/*
 * Bundles the views of one screen: three wheel pickers, six category views with six matching index
 * images, a list, text labels, containers and a nested toolbar binding. The constructor only
 * stores the thirty references it receives, with no lookup or null check, so whoever builds it
 * must already have resolved every view. getRoot returns the layout passed first.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import androidx.viewbinding.ViewBinding;
import app.widget.ToolbarBinding;

/**
 * View Binding
 */
public final class ActivityBPBinding implements ViewBinding {
    // root view
    public final ConstraintLayout rootLayout;
    /**
     * The six category views here and the six mImgIndex images below pair one to one by suffix
     * (Elevated, Hypertension1, Hypertension2, Hypertensive, Hypotension, Normal). When a category
     * is added or removed, keep both sets, the constructor parameters and the assignments in step.
     */
    public final View categoryElevated;
    public final View categoryHypertension1;
    public final View categoryHypertension2;
    public final View categoryHypertensive;
    public final View categoryHypotension;
    public final View categoryNormal;
    /**
     * One of three WheelView fields, with pulsePicker and systolicPicker near the end.
     */
    public final WheelView diastolicPicker;
    /**
     * Declared as plain ImageView, while the index images are AppCompatImageView. Each declared
     * type must match the widget the layout actually creates, or the cast that supplies it fails.
     */
    public final ImageView mImgHelp;
    public final AppCompatImageView mImgIndexElevated;
    public final AppCompatImageView mImgIndexHypertension1;
    public final AppCompatImageView mImgIndexHypertension2;
    public final AppCompatImageView mImgIndexHypertensive;
    public final AppCompatImageView mImgIndexHypotension;
    public final AppCompatImageView mImgIndexNormal;
    /**
     * Only the RecyclerView reference is kept; no adapter or layout manager is set here.
     */
    public final RecyclerView entryList;
    public final TextView mTvCalendar;
    public final TextView mTvClock;
    public final TextView mTvNotes;
    /**
     * mTvNotesEdit and mTvSave are typed AppCompatTextView, unlike the plain TextView labels
     * around them. A caller that needs AppCompat-only methods relies on that narrower type.
     */
    public final AppCompatTextView mTvNotesEdit;
    public final TextView mTvRange;
    public final TextView mTvResult;
    public final AppCompatTextView mTvSave;
    public final TextView mTvSuggest;
    public final RelativeLayout mViewCalendar;
    public final View mViewCategoryColor;
    public final RelativeLayout mViewClock;
    /**
     * A nested binding, not a View: the toolbar's widgets are reached through this object, and its
     * root view is not one of this class's fields.
     */
    public final ToolbarBinding toolbarBinding;
    public final WheelView pulsePicker;
    public final WheelView systolicPicker;


    /**
     * Parameters arrive in field declaration order. Seven parameters share the type View and six
     * share TextView, so swapping two of them still compiles but binds the wrong widget to a
     * field.
     */
    public ActivityBPBinding(ConstraintLayout rootLayout,
                             View categoryElevated,
                             View categoryHypertension1,
                             View categoryHypertension2,
                             View categoryHypertensive,
                             View categoryHypotension,
                             View categoryNormal,
                             WheelView diastolicPicker,
                             ImageView mImgHelp,
                             AppCompatImageView mImgIndexElevated,
                             AppCompatImageView mImgIndexHypertension1,
                             AppCompatImageView mImgIndexHypertension2,
                             AppCompatImageView mImgIndexHypertensive,
                             AppCompatImageView mImgIndexHypotension,
                             AppCompatImageView mImgIndexNormal,
                             RecyclerView entryList,
                             TextView mTvCalendar,
                             TextView mTvClock,
                             TextView mTvNotes,
                             AppCompatTextView mTvNotesEdit,
                             TextView mTvRange,
                             TextView mTvResult,
                             AppCompatTextView mTvSave,
                             TextView mTvSuggest,
                             RelativeLayout mViewCalendar,
                             View mViewCategoryColor,
                             RelativeLayout mViewClock,
                             ToolbarBinding toolbarBinding,
                             WheelView pulsePicker,
                             WheelView systolicPicker) {
        this.rootLayout = rootLayout;
        this.categoryElevated = categoryElevated;
        this.categoryHypertension1 = categoryHypertension1;
        this.categoryHypertension2 = categoryHypertension2;
        this.categoryHypertensive = categoryHypertensive;
        this.categoryHypotension = categoryHypotension;
        this.categoryNormal = categoryNormal;
        this.diastolicPicker = diastolicPicker;
        this.mImgHelp = mImgHelp;
        this.mImgIndexElevated = mImgIndexElevated;
        this.mImgIndexHypertension1 = mImgIndexHypertension1;
        this.mImgIndexHypertension2 = mImgIndexHypertension2;
        this.mImgIndexHypertensive = mImgIndexHypertensive;
        this.mImgIndexHypotension = mImgIndexHypotension;
        this.mImgIndexNormal = mImgIndexNormal;
        this.entryList = entryList;
        this.mTvCalendar = mTvCalendar;
        this.mTvClock = mTvClock;
        this.mTvNotes = mTvNotes;
        this.mTvNotesEdit = mTvNotesEdit;
        this.mTvRange = mTvRange;
        this.mTvResult = mTvResult;
        this.mTvSave = mTvSave;
        this.mTvSuggest = mTvSuggest;
        this.mViewCalendar = mViewCalendar;
        this.mViewCategoryColor = mViewCategoryColor;
        this.mViewClock = mViewClock;
        this.toolbarBinding = toolbarBinding;
        this.pulsePicker = pulsePicker;
        this.systolicPicker = systolicPicker;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
