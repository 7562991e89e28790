// Stand-in for com.google.android.gms.ads.rewarded.RewardedAdLoadCallback (Google Mobile Ads is not
// served here): the callback the copied rewarded-load runnable hands on; never called, since no ad
// ever loads.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
}
