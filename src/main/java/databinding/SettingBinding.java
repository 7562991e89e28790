/*
 * Holds the settings fragment's views as final references set by the constructor. These are a
 * native ad view, a progress bar, a scrolling content area and five RelativeLayout rows. The
 * ConstraintLayout root is what getRoot returns.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import velbevik.bpmonitor.bptracker.bloodpressure.widget.nativeads.NativeAdsMod;

/**
 * View binding of fragment_setting; SettingFragment.createBinding looks the views up.
 */
public final class SettingBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * NativeAdsMod is the app's own ad widget class, so its loading behaviour is defined there.
     */
    public final NativeAdsMod mNativeAdsLoading;
    public final ProgressBar mProgressBar;
    /**
     * A NestedScrollView, which lets the rows inside it scroll as one area.
     */
    public final NestedScrollView mViewContent;
    /**
     * Five rows share the RelativeLayout type: export, feedback, private, rate and share.
     */
    public final RelativeLayout mViewExport;
    public final RelativeLayout mViewFeedback;
    public final RelativeLayout mViewPrivate;
    public final RelativeLayout mViewRate;
    public final RelativeLayout mViewShare;

    public SettingBinding(ConstraintLayout rootView, NativeAdsMod mNativeAdsLoading, ProgressBar mProgressBar,
                          NestedScrollView mViewContent, RelativeLayout mViewExport, RelativeLayout mViewFeedback,
                          RelativeLayout mViewPrivate, RelativeLayout mViewRate, RelativeLayout mViewShare) {
        this.rootView = rootView;
        this.mNativeAdsLoading = mNativeAdsLoading;
        this.mProgressBar = mProgressBar;
        this.mViewContent = mViewContent;
        this.mViewExport = mViewExport;
        this.mViewFeedback = mViewFeedback;
        this.mViewPrivate = mViewPrivate;
        this.mViewRate = mViewRate;
        this.mViewShare = mViewShare;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
