// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads is not served here):
// initialisation does nothing; no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
