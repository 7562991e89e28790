/*
 * When run, builds a zzccu from null arguments. If that throws IllegalStateException, the error
 * goes to zzcaf with the tag RewardedAd.loadAdManager and run returns.
 */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.internal.ads.zzcaf;
import com.google.android.gms.internal.ads.zzccu;

public final class zzb implements Runnable {

    @Override
    public void run() {
        try {
            zzccu adManager = new zzccu(null, null);
        } catch (IllegalStateException e) {
            zzcaf.c(null).a(e, "RewardedAd.loadAdManager");
            return;
        }
        throw null;
    }
}
