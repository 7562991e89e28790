package ads;

import android.app.Activity;

import adconfig.AdConfig;
import velbevik.bpmonitor.bptracker.bloodpressure.ad.AppOpenManager;

/**
 * Holds the app-open ad set-up of the current launch; the splash resets it and then starts it.
 */
public final class AdController {
    public static AdController instance;

    public Activity activity;
    public long adLoadTime;
    public Object currentAd;
    /**
     * This is the same AdConfig that AppOpenCallback writes, so both touch one loading flag.
     */
    public AdConfig config = AdConfig.getInstance();
    public AppOpenManager appOpenManager;

    public static AdController getInstance() {
        if (instance == null) {
            instance = new AdController();
        }
        return instance;
    }

    /**
     * Marks the app-open ad as loading while the manager has none cached yet.
     */
    public final void start() {
        // With no manager the flag is false. It is also false when an ad is already cached, so it
        // is true only while the ad is still missing.
        config.loading = appOpenManager != null && !appOpenManager.isAdAvailable();
    }
}
