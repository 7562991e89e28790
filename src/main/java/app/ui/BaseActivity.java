/*
 * Base for screens built on view binding. onCreate sets up analytics, a non-cancelable progress
 * dialog and an ad loading dialog. When createBinding returns non-null, it then sets the layout,
 * calls the subclass hooks in the order setupToolbar, setupViews, setupListeners, loadData, and
 * decides from remote config whether to show the banner. runAfterAd puts a callback behind an
 * interstitial through AdManager. The lifecycle overrides pause, resume and destroy the banner and
 * close dialogs, and a permission result either calls onPermissionGranted or shows a dialog that
 * leads to the app settings.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ads.AdManager;
import androidx.viewbinding.ViewBinding;
import app.dialog.AdsLoadingDialog;
import logging.TaggedLogger;
import util.ViewUtils;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    /**
     * Shown just before an interstitial is displayed; created once in onCreate and set to null in
     * onDestroy.
     */
    public AdsLoadingDialog interstitialDialog;
    public ProgressDialog progressDialog;
    public FirebaseAnalytics analytics;
    public AdView bannerAdView;
    public final String tag = getClass().getSimpleName();
    public final TaggedLogger logger = new TaggedLogger("BloodPressureLogger:" + tag);

    public T binding;
    public BaseActivity() {
        // Built in the constructor because Activity Result callbacks must be registered before the
        // activity reaches STARTED.
        activityLauncher = new ResultLauncher<>(this, new ActivityResultContracts.StartActivityForResult());
    }

    public abstract T createBinding();
    public abstract void setupToolbar();
    public abstract void setupViews();
    public abstract void setupListeners();
    public abstract void onPermissionGranted();
    public abstract void loadData();
    public final ResultLauncher<Intent, ActivityResult> activityLauncher;

    /**
     * There are three outcomes. With no ad loaded, the callback runs at once and a new ad load is
     * requested. With an ad loaded and more than getMinInterval ms since lastShownTime, the
     * loading dialog is shown and showAd is posted after the delay. Otherwise the callback runs at
     * once.
     */
    public final void runAfterAd(final AdManager.AfterAdCallback callback) {
        long adDelay = 1000L;
        if (!AdManager.getInstance().isAdLoaded()) {
            callback.onDone();
            AdManager.getInstance().loadAd();
        } else {
            // Delay example: a remote value of 0 keeps the 1000 ms default, while a value of 2500
            // posts showAd after 2500 ms.
            if (getAdDelay() != DEFAULT_VALUE) {
                adDelay = getAdDelay();
            }

            AdManager adManager = AdManager.getInstance();
            // elapsedRealtime counts from boot and is unaffected by wall-clock changes, so the
            // interval check cannot be skewed by the user changing the time.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (adManager.isAdLoaded()
                    && elapsedRealtime - adManager.lastShownTime > adManager.getMinInterval()) {
                // Not shown while the activity is finishing, because showing a dialog on a window
                // that is going away can fail.
                if (interstitialDialog != null && !isFinishing()) {
                    dismissAdDialog();
                    interstitialDialog.show();
                }
                new Handler(Looper.getMainLooper()).postDelayed(
                        () -> AdManager.getInstance().showAd(BaseActivity.this, callback),
                        adDelay);
            } else {
                callback.onDone();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items; a subclass that needs a menu overrides this.
        return true;
    }

    @Override
    public void onDestroy() {
        // Dialogs are dismissed and the banner destroyed before super.onDestroy so that no window
        // or ad view outlives the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        dismissAdDialog();
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        interstitialDialog = null;
        progressDialog = null;
        analytics = null;
        super.onDestroy();
    }

    public final void dismissAdDialog() {
        if (interstitialDialog != null && interstitialDialog.isShowing()) {
            interstitialDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (bannerAdView != null) {
            logger.log("AdView Pause");
            bannerAdView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                                 final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so a sum of 0 means every
        // permission was granted. For example, {0,0} sums to 0 and counts as granted, while {0,-1}
        // sums to -1 and counts as denied.
        int total = 0;
        for (int i : grantResults) {
            total += i;
        }

        // An empty results array, as returned when the request is interrupted, takes the denial
        // path.
        if (grantResults.length > 0 && total == 0) {
            onPermissionGranted();
        } else {
            String message = getString(R.string.dialog_permissions_request);
            // Permissions denied, show dialog
            PermissionSettingsListener mOnDismissListener =
                    new PermissionSettingsListener(this);

            AlertDialog.Builder builder =
                    new AlertDialog.Builder(BaseActivity.this);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setTitle(android.R.string.dialog_alert_title);
            builder.setMessage(message);

            // The positive button forwards the dialog to PermissionSettingsListener, so tapping it
            // opens the app settings screen, whereas any other dismissal only logs.
            builder.setPositiveButton(getString(android.R.string.yes),
                    new DismissClickHandler(mOnDismissListener));
            DialogDismissLogTracker mOnDismissLogListener = new DialogDismissLogTracker(BaseActivity.this);

            builder.setOnDismissListener(mOnDismissLogListener);
            AlertDialog dialog = builder.create();

            // Button colors are set in the show listener because the dialog's buttons are
            // reachable only once it is shown.
            dialog.setOnShowListener(new DialogButtonColorizer(BaseActivity.this, dialog));
            if (dialog.getWindow() != null) {
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.windowAnimations = R.style.AlertDialogAnimation;
            }
            dialog.show();
        }
    }

    public final long getAdDelay() {
        // Remote config returns 0 for a missing key, which runAfterAd treats like DEFAULT_VALUE.
        return FirebaseRemoteConfig.getInstance().getLong("time_dialog_ad");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAdView != null) {
            logger.log("AdView resume");
            bannerAdView.resume();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(this);
            analytics.setAnalyticsCollectionEnabled(true);
            analytics.resetAnalyticsData();
        }
        progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);

        String message = getString(R.string.dialog_please_wait);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        if (interstitialDialog == null) {
            interstitialDialog = new AdsLoadingDialog(this);
            interstitialDialog.setCancelable(false);
        }
        // createBinding is called twice and the second result is kept; if it returns null, all
        // layout, hook, banner and analytics-parameter setup is skipped.
        if (createBinding() != null) {
            binding = createBinding();
            setContentView(binding.getRoot());
            setupToolbar();
            setupViews();
            if (getIntent() != null) {
                getIntent().getExtras();
            }
            setupListeners();
            loadData();

            // The banner loads only when the remote value is exactly 1; any other value hides the
            // ad container.
            if (FirebaseRemoteConfig.getInstance().getLong("show_ads_banner") == 1) {
                bannerAdView = findViewById(R.id.mAdView);
                if (bannerAdView != null) {
                    // When ads may not load, the container is hidden; when the layout has no
                    // mAdView, nothing is changed.
                    if (ViewUtils.canLoadAds(this)) {
                        AdRequest buildRequest = new AdRequest.Builder().build();
                        bannerAdView.loadAd(buildRequest);
                        bannerAdView.setAdListener(new BannerAdListener(this));
                    } else {
                        FrameLayout mViewAds = findViewById(R.id.mViewAds);
                        if (mViewAds != null) {
                            mViewAds.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                FrameLayout mViewAds = findViewById(R.id.mViewAds);
                if (mViewAds != null) {
                    mViewAds.setVisibility(View.GONE);
                }
            }
            Bundle bundle = new Bundle();
            // Every later analytics event carries item_name set to the concrete screen's class
            // name.
            bundle.putString("item_name", getClass().getSimpleName());
            analytics.setDefaultEventParameters(bundle);
        }
    }

    public static final int DEFAULT_VALUE = 0;
}
