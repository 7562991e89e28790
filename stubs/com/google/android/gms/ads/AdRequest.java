// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads is not served here):
// an empty request; nothing ever sends it.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    /** The request as the copied rewarded-load runnable (ads.rewarded.zzc) hands it on. */
    public final AdRequest a() {
        return this;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
