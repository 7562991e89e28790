// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads is not served here):
// the callbacks an AdView would call; the stand-in AdView never calls them.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
