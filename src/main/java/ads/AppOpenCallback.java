/*
 * Load callback handed to the app-open ad request: a success stores the ad and its load time in
 * the manager, and either outcome clears AdConfig's loading flag.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import adconfig.AdConfig;

import velbevik.bpmonitor.bptracker.bloodpressure.ad.AppOpenManager;

/**
 * Caches a loaded app-open ad in the manager together with its load time.
 */
public final class AppOpenCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;

    public AppOpenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        manager.appOpenAd = ad;
        // This is wall-clock milliseconds, unlike AdConfig.lastAdTime, which holds
        // elapsedRealtime.
        manager.loadTime = new Date().getTime();
        AdConfig.getInstance().loading = false;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdConfig.getInstance().loading = false;
    }
}
