// Stand-in for com.google.android.gms.ads.nativead.NativeAd (Google Mobile Ads is not served here):
// no native ad is ever loaded, so no instance exists; destroy is the one member the app calls.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();
}
