/*
 * Reacts to banner ad events for a BaseActivity by switching its ad container views. A failed load
 * logs the error message and hides the mViewAds frame. A successful load shows that frame and
 * hides the shimmer placeholder and the mTvAd label. Each view lookup is null-checked, so a layout
 * that lacks one of these ids is simply left as it is.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import logging.TaggedLogger;

public final class BannerAdListener extends AdListener {
    public final BaseActivity activity;

    public BannerAdListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onAdOpened() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        TaggedLogger log = activity.logger;
        log.log("onAdFailedToLoad banner message=" + loadAdError.getMessage());
        FrameLayout mViewAds = activity.findViewById(R.id.mViewAds);
        if (mViewAds != null) {
            mViewAds.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdLoaded() {
        activity.logger.log("onAdLoaded Banner");
        FrameLayout mViewAds = activity.findViewById(R.id.mViewAds);
        if (mViewAds != null) {
            mViewAds.setVisibility(View.VISIBLE);
        }
        ShimmerFrameLayout shimmerLayout = activity.findViewById(R.id.mShimmerFrameLayout);
        if (shimmerLayout != null) {
            shimmerLayout.setVisibility(View.GONE);
        }
        AppCompatTextView mTvAd = activity.findViewById(R.id.mTvAd);
        if (mTvAd != null) {
            mTvAd.setVisibility(View.GONE);
        }
    }
}
