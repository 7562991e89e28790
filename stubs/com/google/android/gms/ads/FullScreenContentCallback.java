// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (Google Mobile Ads is not
// served here): the full-screen ad lifecycle; never called, since no ad is ever shown.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
