// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads is not served here);
// never delivered, since no ad load ever completes.
package com.google.android.gms.ads;

public abstract class LoadAdError extends AdError {
}
