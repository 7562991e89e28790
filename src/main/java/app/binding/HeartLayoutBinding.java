package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import app.layout.LayoutBinding;
import app.widget.ToolbarBinding;

/**
 * View Binding
 */
public final class HeartLayoutBinding implements LayoutBinding {
    // root view
    public final ConstraintLayout rootLayout;
    public final ImageView iconImage;
    /**
     * Three wheel pickers share one type, so swapping them in the constructor call compiles
     * without error.
     */
    public final WheelView hourWheel;
    public final WheelView minuteWheel;
    public final WheelView periodWheel;
    public final RecyclerView optionList;
    /**
     * The only SeekBar field; nothing here sets its range or listener.
     */
    public final SeekBar volumeSeekBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final AppCompatTextView actionText;
    public final TextView labelText;
    public final TextView valueText;
    public final AppCompatTextView footerText;
    public final TextView hintText;
    public final RelativeLayout sectionPanel;
    public final View sectionDivider;
    public final RelativeLayout bottomPanel;
    /**
     * A nested binding for an included layout, not a single view.
     */
    public final ToolbarBinding toolbarBinding;


    /**
     * Eighteen arguments stored in declaration order with no null checks; a null argument stays
     * null in its field.
     */
    public HeartLayoutBinding(ConstraintLayout rootLayout,
                              ImageView iconImage,
                              WheelView hourWheel,
                              WheelView minuteWheel,
                              WheelView periodWheel,
                              RecyclerView optionList,
                              SeekBar volumeSeekBar,
                              TextView titleText,
                              TextView subtitleText,
                              AppCompatTextView actionText,
                              TextView labelText,
                              TextView valueText,
                              AppCompatTextView footerText,
                              TextView hintText,
                              RelativeLayout sectionPanel,
                              View sectionDivider,
                              RelativeLayout bottomPanel,
                              ToolbarBinding toolbarBinding) {
        // Several arguments share TextView or AppCompatTextView types, so a swap compiles silently
        // and puts labels in the wrong fields.
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.hourWheel = hourWheel;
        this.minuteWheel = minuteWheel;
        this.periodWheel = periodWheel;
        this.optionList = optionList;
        this.volumeSeekBar = volumeSeekBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.footerText = footerText;
        this.hintText = hintText;
        this.sectionPanel = sectionPanel;
        this.sectionDivider = sectionDivider;
        this.bottomPanel = bottomPanel;
        this.toolbarBinding = toolbarBinding;
    }

    /**
     * Always the layout passed first to the constructor.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
