package ads;

import android.os.SystemClock;

import app.ui.BaseActivity;

/**
 * The interstitial shown between screens. No interstitial is ever loaded here, so isAdLoaded()
 * stays false and BaseActivity.runAfterAd runs its callback at once.
 */
public final class AdManager {
    public static AdManager instance;

    /**
     * Uses elapsedRealtime, which is not moved by wall-clock changes and keeps counting through
     * sleep.
     */
    public long lastShownTime;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public final boolean isAdLoaded() {
        return false;
    }

    /**
     * Asks for the next interstitial; none arrives, so the state stays unloaded.
     */
    public final void loadAd() {
    }

    /**
     * The least time between two interstitials, in ms.
     */
    public final long getMinInterval() {
        // 30000 ms is 30 s.
        return 30000L;
    }

    /**
     * Shows the loaded interstitial and goes on with the callback once it is closed.
     */
    public final void showAd(BaseActivity activity, AfterAdCallback callback) {
        // The dialog is dismissed before the callback, so the next screen does not open under it.
        activity.dismissAdDialog();
        lastShownTime = SystemClock.elapsedRealtime();
        callback.onDone();
    }

    /**
     * What to do after the ad gate: the one method runs once the ad is closed or skipped.
     */
    public interface AfterAdCallback {
        void onDone();
    }
}
