// Stand-in for com.google.android.gms.ads.AdError (Google Mobile Ads is not served here): no ad
// error is ever made, since no ad is ever loaded or shown; getMessage is the one member the app reads.
package com.google.android.gms.ads;

public abstract class AdError {
    public abstract String getMessage();
}
