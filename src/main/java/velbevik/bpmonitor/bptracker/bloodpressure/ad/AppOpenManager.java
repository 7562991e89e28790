/*
 * Holds the cached app-open ad, its load time, whether it is on screen, and the foreground
 * activity. Activity callbacks keep currentActivity up to date. canShowAd combines three checks:
 * no ad is showing, the ad is fresh, and the minimum interval since the last ad has passed.
 * AppOpenAdCallback writes isShowingAd, appOpenAd and the last-ad time back into this object. The
 * shared fields are public and are written by other classes.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import adconfig.AdConfig;
import adshow.AdFinishListener;
import tasks.TaskRunner;

/**
 * Tracks the current activity and whether a cached app-open ad may be shown. The constructor
 * registers it for activity callbacks and with the process lifecycle.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public static final int DEFAULT_STATE = 0;

    public TaskRunner taskRunner;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public AppOpenAd appOpenAd = null;
    public boolean isShowingAd = false;
    /**
     * Milliseconds of wall-clock time, since isAdAvailable subtracts it from new Date().getTime().
     */
    public long loadTime = 0;
    public Activity currentActivity;

    public AdFinishListener shownCallback;

    public AppOpenManager(Application myApplication) {
        myApplication.registerActivityLifecycleCallbacks(this);
        // The process-lifecycle observer is added after the activity callbacks, so onStart fires
        // for process starts once construction completes.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {}

    public final boolean isAdAvailable() {
        // the ad must have been loaded less than four hours ago
        return appOpenAd != null && new Date().getTime() - this.loadTime < 14400000L;
    }

    public final boolean canShowAd() {
        // Kiểm tra xem có đủ thời gian giữa 2 lần show cpa
        final boolean timeOut = (SystemClock.elapsedRealtime() - AdConfig.getInstance().lastAdTime) > AdConfig.getInstance().getAdInterval();
        return !isShowingAd && isAdAvailable() && timeOut;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public final void onActivityStarted(Activity activity) {
        // Both the start and resume callbacks set it, so it tracks whichever activity came to the
        // foreground last.
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, not only the tracked one, so readers must handle
        // null.
        currentActivity = null;
    }
}
