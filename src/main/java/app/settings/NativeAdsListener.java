/*
 * Hides the ad placeholders in the settings screen once a native ad has loaded: the loading
 * indicator, the shimmer layout and the ad label inside the fragment's scroll view. A failed load
 * leaves the screen unchanged.
 */
package app.settings;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.widget.nativeads.NativeAdsMod;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.wang.avi.AVLoadingIndicatorView;

public final class NativeAdsListener implements NativeAdsMod.AdsListener {
    public final SettingFragment fragment;

    public NativeAdsListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdLoaded() {
        // The callback can arrive after the fragment lost its activity or the activity started
        // finishing, when its views should not be touched.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // Each view is looked up by id within the scroll view and hidden only if found, so a
        // missing view is skipped instead of causing a crash.
        AVLoadingIndicatorView mAVLoadingIndicatorView =
                fragment.scrollView.findViewById(R.id.mAVLoadingIndicatorView);
        if (mAVLoadingIndicatorView != null) {
            mAVLoadingIndicatorView.setVisibility(View.GONE);
        }

        ShimmerFrameLayout mShimmerFrameLayout =
                fragment.scrollView.findViewById(R.id.mShimmerFrameLayout);
        if (mShimmerFrameLayout != null) {
            mShimmerFrameLayout.setVisibility(View.GONE);
        }

        AppCompatTextView mTvAd =
                fragment.scrollView.findViewById(R.id.mTvAd);
        if (mTvAd != null) {
            mTvAd.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdFailed() {
    }
}
