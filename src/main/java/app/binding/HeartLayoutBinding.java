/*
 * Builds and holds the views of the activity_heart layout: three wheel pickers, an option list, a
 * seek bar, text labels, containers and a nested toolbar binding. inflate resolves seventeen ids
 * in a fixed order into an array and fails on the first one not found. It then casts each array
 * slot to its field type and passes the results to the constructor, which stores them unchanged.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import androidx.viewbinding.ViewBinding;

import app.widget.ToolbarBinding;
import util.ViewUtils;
import velbevik.bpmonitor.bptracker.bloodpressure.R;

/**
 * View Binding
 */
public final class HeartLayoutBinding implements ViewBinding {
    // root view
    public final ConstraintLayout rootLayout;
    public final ImageView mImgHelp;
    /**
     * All three pickers share the WheelView type. Age, gender and heart must keep this order in
     * the constructor and in inflate's casts, since a swap compiles but binds the wrong picker.
     */
    public final WheelView mPickerAge;
    public final WheelView mPickerGender;
    public final WheelView mPickerHeart;
    /**
     * Found under the id mRecyclerView, not under an id named after this field.
     */
    public final RecyclerView optionList;
    public final SeekBar mSeekBar;
    public final TextView mTvCalendar;
    public final TextView mTvClock;
    public final AppCompatTextView mTvNotesEdit;
    public final TextView mTvRange;
    public final TextView mTvResult;
    public final AppCompatTextView mTvSave;
    public final TextView mTvSuggest;
    public final RelativeLayout mViewCalendar;
    public final View mViewCategoryColor;
    public final RelativeLayout mViewClock;
    /**
     * Made by ToolbarBinding.bind from the view with id mViewToolbar, so it wraps that view rather
     * than being it.
     */
    public final ToolbarBinding toolbarBinding;


    /**
     * inflate checks every lookup before calling this; other callers get no such check.
     */
    public HeartLayoutBinding(ConstraintLayout rootLayout,
                              ImageView mImgHelp,
                              WheelView mPickerAge,
                              WheelView mPickerGender,
                              WheelView mPickerHeart,
                              RecyclerView optionList,
                              SeekBar mSeekBar,
                              TextView mTvCalendar,
                              TextView mTvClock,
                              AppCompatTextView mTvNotesEdit,
                              TextView mTvRange,
                              TextView mTvResult,
                              AppCompatTextView mTvSave,
                              TextView mTvSuggest,
                              RelativeLayout mViewCalendar,
                              View mViewCategoryColor,
                              RelativeLayout mViewClock,
                              ToolbarBinding toolbarBinding) {
        this.rootLayout = rootLayout;
        this.mImgHelp = mImgHelp;
        this.mPickerAge = mPickerAge;
        this.mPickerGender = mPickerGender;
        this.mPickerHeart = mPickerHeart;
        this.optionList = optionList;
        this.mSeekBar = mSeekBar;
        this.mTvCalendar = mTvCalendar;
        this.mTvClock = mTvClock;
        this.mTvNotesEdit = mTvNotesEdit;
        this.mTvRange = mTvRange;
        this.mTvResult = mTvResult;
        this.mTvSave = mTvSave;
        this.mTvSuggest = mTvSuggest;
        this.mViewCalendar = mViewCalendar;
        this.mViewCategoryColor = mViewCategoryColor;
        this.mViewClock = mViewClock;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates activity_heart and looks up each view; a missing one throws naming its id.
     */
    public static HeartLayoutBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_heart, null, false);
        // Array position is the contract with the casts below: ids[i] fills views[i], which is
        // then cast by index. For example, mRecyclerView at index 4 becomes optionList and
        // mViewToolbar at index 16 becomes toolbarBinding. Inserting or reordering an id means
        // shifting every later index in the return statement.
        int[] ids = {R.id.mImgHelp, R.id.mPickerAge, R.id.mPickerGender, R.id.mPickerHeart, R.id.mRecyclerView, R.id.mSeekBar,
                R.id.mTvCalendar, R.id.mTvClock, R.id.mTvNotesEdit, R.id.mTvRange, R.id.mTvResult, R.id.mTvSave, R.id.mTvSuggest,
                R.id.mViewCalendar, R.id.mViewCategoryColor, R.id.mViewClock, R.id.mViewToolbar};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Lookups run in array order and the loop throws at the first null, so only the first
            // missing view is reported. For example, if index 5 fails the message ends in
            // "id/mSeekBar".
            views[i] = ViewUtils.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast assumes the layout's widget type; a mismatch throws ClassCastException here
        // instead of the missing-view error. Index 14 goes in uncast because its field is a plain
        // View, and index 16 is wrapped rather than cast.
        return new HeartLayoutBinding((ConstraintLayout) root, (ImageView) views[0], (WheelView) views[1], (WheelView) views[2],
                (WheelView) views[3], (RecyclerView) views[4], (SeekBar) views[5], (TextView) views[6], (TextView) views[7],
                (AppCompatTextView) views[8], (TextView) views[9], (TextView) views[10], (AppCompatTextView) views[11],
                (TextView) views[12], (RelativeLayout) views[13], views[14], (RelativeLayout) views[15],
                ToolbarBinding.bind(views[16]));
    }
}
