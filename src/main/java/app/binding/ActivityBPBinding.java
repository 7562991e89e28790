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
     * Each field is a final reference set once by the constructor below.
     */
    public final View headerDivider;
    public final View footerDivider;
    public final View sideDivider;
    public final View topDivider;
    public final View bottomDivider;
    public final View centerDivider;
    /**
     * One of three WheelView fields, with firstWheel and secondWheel near the end.
     */
    public final WheelView wheelPicker;
    public final ImageView iconImage;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final AppCompatImageView trendIcon;
    public final AppCompatImageView statusIcon;
    public final AppCompatImageView alertIcon;
    public final AppCompatImageView infoIcon;
    public final RecyclerView entryList;
    public final TextView systemTitle;
    public final TextView systemValue;
    public final TextView dateLabel;
    public final AppCompatTextView timeTitle;
    public final TextView pulseLabel;
    public final TextView diastolicLabel;
    public final AppCompatTextView unitTitle;
    public final TextView noteLabel;
    public final RelativeLayout topPanel;
    public final View separatorView;
    public final RelativeLayout bottomPanel;
    /**
     * A nested binding for an included layout, not a single view.
     */
    public final ToolbarBinding toolbarBinding;
    public final WheelView firstWheel;
    public final WheelView secondWheel;


    /**
     * Thirty arguments, many of the same type: two views of one type passed in swapped order still
     * compile and land in the wrong fields, so the order must match the declarations above.
     */
    public ActivityBPBinding(ConstraintLayout rootLayout,
                             View headerDivider,
                             View footerDivider,
                             View sideDivider,
                             View topDivider,
                             View bottomDivider,
                             View centerDivider,
                             WheelView wheelPicker,
                             ImageView iconImage,
                             AppCompatImageView leftIcon,
                             AppCompatImageView rightIcon,
                             AppCompatImageView trendIcon,
                             AppCompatImageView statusIcon,
                             AppCompatImageView alertIcon,
                             AppCompatImageView infoIcon,
                             RecyclerView entryList,
                             TextView systemTitle,
                             TextView systemValue,
                             TextView dateLabel,
                             AppCompatTextView timeTitle,
                             TextView pulseLabel,
                             TextView diastolicLabel,
                             AppCompatTextView unitTitle,
                             TextView noteLabel,
                             RelativeLayout topPanel,
                             View separatorView,
                             RelativeLayout bottomPanel,
                             ToolbarBinding toolbarBinding,
                             WheelView firstWheel,
                             WheelView secondWheel) {
        // No null checks here; any argument passed as null stays null in its field.
        this.rootLayout = rootLayout;
        this.headerDivider = headerDivider;
        this.footerDivider = footerDivider;
        this.sideDivider = sideDivider;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.centerDivider = centerDivider;
        this.wheelPicker = wheelPicker;
        this.iconImage = iconImage;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.trendIcon = trendIcon;
        this.statusIcon = statusIcon;
        this.alertIcon = alertIcon;
        this.infoIcon = infoIcon;
        this.entryList = entryList;
        this.systemTitle = systemTitle;
        this.systemValue = systemValue;
        this.dateLabel = dateLabel;
        this.timeTitle = timeTitle;
        this.pulseLabel = pulseLabel;
        this.diastolicLabel = diastolicLabel;
        this.unitTitle = unitTitle;
        this.noteLabel = noteLabel;
        this.topPanel = topPanel;
        this.separatorView = separatorView;
        this.bottomPanel = bottomPanel;
        this.toolbarBinding = toolbarBinding;
        this.firstWheel = firstWheel;
        this.secondWheel = secondWheel;
    }

    /**
     * Always the layout passed first to the constructor.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
