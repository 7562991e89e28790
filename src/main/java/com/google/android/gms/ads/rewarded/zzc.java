/*
 * Carries a context, a string, an AdRequest and a RewardedAdLoadCallback so a rewarded-ad load can
 * run later as a Runnable. Run builds a zzccu from the context and string, then hands it the
 * request's a() result and the callback.
 */
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.zzcaf;
import com.google.android.gms.internal.ads.zzccu;

public final class zzc implements Runnable {

    public final Context m;
    public final String n;
    public final AdRequest o;
    public final RewardedAdLoadCallback p;

    public zzc(Context m, String n, AdRequest o, RewardedAdLoadCallback p) {
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
    }

    @Override
    public void run() {
        try {
            Context context = this.m;
            zzccu adManager = new zzccu(context, this.n);
            adManager.d(this.o.a(), p);
        } catch (IllegalStateException e) {
            zzcaf.c(m).a(e, "RewardedAd.load");
        }
    }
}
