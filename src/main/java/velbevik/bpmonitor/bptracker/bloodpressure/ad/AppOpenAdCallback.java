/*
 * Full-screen callbacks for the app-open ad, writing back into the AppOpenManager that created
 * them. Showing sets the manager's isShowingAd flag. Dismissal stamps the last-ad time, drops the
 * cached ad, clears the flag and notifies the finish listener. A failure to show only notifies the
 * listener.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ad;

import android.os.SystemClock;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import adconfig.AdConfig;

public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenAdCallback(AppOpenManager manager) {
        super();
        this.appOpenManager = manager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Uses elapsedRealtime, the same clock canShowAd subtracts from, so the interval check
        // stays consistent across wall-clock changes.
        AdConfig.getInstance().lastAdTime = SystemClock.elapsedRealtime();
        // Set the reference to null so isAdAvailable() returns false.
        appOpenManager.appOpenAd = null;
        appOpenManager.isShowingAd = false;
        if (appOpenManager.shownCallback != null) {
            appOpenManager.shownCallback.onAdFinished();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // The cached ad, the showing flag and lastAdTime are not touched here, so only the
        // listener learns of the failure.
        if (appOpenManager.shownCallback != null) {
            appOpenManager.shownCallback.onAdFinished();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Blocks canShowAd until onAdDismissedFullScreenContent() clears the flag.
        appOpenManager.isShowingAd = true;
    }
}
