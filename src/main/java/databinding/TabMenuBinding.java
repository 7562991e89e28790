/*
 * Holds the four bottom-tab labels as final references set by the constructor, under a CardView
 * root. The main screen's binding reaches them through its mViewMenu field.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the bottom tab menu (mViewMenu) in activity_main.
 */
public final class TabMenuBinding implements ViewBinding {
    /**
     * The root is a CardView, not a layout class, so getRoot returns a card.
     */
    public final CardView rootView;
    /**
     * The four labels are alarm, info, setting and tracker, each an AppCompatTextView.
     */
    public final AppCompatTextView mTvTabAlarm;
    public final AppCompatTextView mTvTabInfo;
    public final AppCompatTextView mTvTabSetting;
    public final AppCompatTextView mTvTabTracker;

    public TabMenuBinding(CardView rootView, AppCompatTextView mTvTabAlarm, AppCompatTextView mTvTabInfo,
                          AppCompatTextView mTvTabSetting, AppCompatTextView mTvTabTracker) {
        this.rootView = rootView;
        this.mTvTabAlarm = mTvTabAlarm;
        this.mTvTabInfo = mTvTabInfo;
        this.mTvTabSetting = mTvTabSetting;
        this.mTvTabTracker = mTvTabTracker;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
