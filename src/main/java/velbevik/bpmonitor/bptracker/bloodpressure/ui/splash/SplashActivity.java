/*
 * Runs the splash screen, and on creation it prepares ads and remote settings before the base
 * activity is set up. It resets the shared AdController, starts loading an app-open ad if none is
 * available, and starts the controller. When a FirebaseApp exists, it sets up Remote Config with
 * defaults parsed from an XML resource and then fetches remote values. setupListeners shows the
 * version, sets the bar's range to 0–85 and starts a SplashProgressTask thread, while
 * progressUpdater copies the progress field into the bar and reposts itself. openMainActivity then
 * replaces the splash with MainActivity.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.splash;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import adconfig.AdConfig;
import ads.AdController;
import ads.AppOpenCallback;

import app.ui.BaseActivity;

import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.ad.AppOpenManager;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.MainActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import androidx.viewbinding.ViewBinding;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import layouts.ActivitySplashBinding;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import task.SplashProgressTask;

import util.ViewUtils;

public class SplashActivity extends BaseActivity {


    public static final int DEFAULT_CODE = 0;

    /**
     * Created while the activity is being constructed on the main thread, so it posts to the main
     * looper.
     */
    public Handler handler = new Handler();
    /**
     * Read by progressUpdater both as the bar value and as the repost delay in milliseconds; for
     * example, at 40 the bar shows 40 and the next update runs 40 ms later.
     */
    public int progress = 0;

    public AppCompatTextView versionText;
    public ProgressBar progressBar;

    public FirebaseRemoteConfig remoteConfig;

    // updater mechanism for progress
    public Runnable progressUpdater = new Runnable() {
        public void run() {
            try {
                // Skips the bar update once the activity is finishing, but the finally block below
                // still reposts.
                if (progressBar != null && !isFinishing()) {
                    progressBar.setProgress(progress);
                }
            } catch (Exception e) {
                // Appending "" turns a null exception message into the text "null" instead of
                // passing null to the logger.
                logger.log(e.getMessage() + "");
            } finally {
                // The delay equals the current progress, so at 0 the next update runs on the next
                // pass of the looper, and the loop continues even after an exception.
                handler.postDelayed(progressUpdater, progress);
            }
        }
    };

    // Binds the layout by hand and reports the first required view that is missing
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // Follows the same pattern as the notes binding; mImgApp and mTvNameApp are only checked
        // for presence.
        int id = R.id.mHeaderProgress;
        ProgressBar bar = ViewUtils.findChildViewById(view, R.id.mHeaderProgress);
        if (bar != null) {
            id = R.id.mImgApp;
            if (ViewUtils.findChildViewById(view, R.id.mImgApp) != null) {
                id = R.id.mTvNameApp;
                if (ViewUtils.findChildViewById(view, R.id.mTvNameApp) != null) {
                    id = R.id.mTvVersion;
                    AppCompatTextView versionView = ViewUtils.findChildViewById(view,
                            R.id.mTvVersion);
                    if (versionView != null) {
                        return new ActivitySplashBinding((ConstraintLayout) view, bar, versionView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupToolbar() {
        versionText = ((ActivitySplashBinding) binding).versionText;
        progressBar = ((ActivitySplashBinding) binding).progressBar;
    }

    @Override
    public final void setupListeners() {

        // Produces text like "<version label>: 2.0.4" from the string resource and the fixed
        // version string.
        versionText.setText(String.format("%s: %s", getString(R.string.app_version), "2.0.4"));
        progress = 0;
        progressBar.setProgress(0);
        // A progress value of 85 fills the bar completely.
        progressBar.setMax(85);

        // Progress work runs on a separate thread that receives this activity.
        new Thread(new SplashProgressTask(this)).start();
    }

    @Override
    public final void onPermissionGranted() {

    }

    @Override
    public final void loadData() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The controller is a shared singleton, so its activity, ad timing, current ad and
        // showing/loading flags are reset here before a new app-open manager is attached.
        AdController adController = AdController.getInstance();
        adController.activity = this;
        MobileAds.initialize(this);
        adController.adLoadTime = 0L;
        adController.currentAd = null;
        AdConfig adConfig = adController.config;
        adConfig.showing = false;
        adConfig.loading = false;
        // The manager is built on the application context rather than on this activity.
        Application application = (Application) adController.activity.getApplicationContext();
        AppOpenManager appOpenManager = new AppOpenManager(application);
        adController.appOpenManager = appOpenManager;
        // A load starts only when the manager reports no available ad; its callback is stored on
        // the manager so the result reaches it.
        if (!appOpenManager.isAdAvailable()) {
            appOpenManager.loadCallback = new AppOpenCallback(appOpenManager);
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            AdRequest request = requestBuilder.build();
            AppOpenAd.load(application, application.getString(R.string.g_app_open), request,
                    appOpenManager.loadCallback);
        }
        adController.start();
        // The base activity's onCreate runs only after the ad controller has been set up and
        // started.
        super.onCreate(savedInstanceState);
        // Without an initialized FirebaseApp this block is skipped and remoteConfig stays null.
        if (!FirebaseApp.getApps(this).isEmpty()) {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
            // Sets a 5000 s minimum fetch interval on the settings before they are applied.
            settingsBuilder.setMinimumFetchIntervalInSeconds(5000L);
            FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();
            remoteConfig.setConfigSettingsAsync(configSettings);
            Context configContext = getApplicationContext();
            // Every default is stored as a String, because values are taken as raw text from the
            // XML.
            HashMap<String, Object> defaultsMap = new HashMap<>();
            try {
                Resources resources = configContext.getResources();
                if (resources != null) {
                    // Expects entry elements with key and value children, read by the loop below.
                    XmlPullParser xmlPullParser = resources.getXml(R.xml.default_config);
                    int currentEvent = xmlPullParser.getEventType();
                    String tagName = null;
                    String key = null;
                    String value = null;

                    // A start tag records its name, text goes into key or value depending on that
                    // name, and an entry's end tag stores the pair; for example, an entry with key
                    // a and value b adds a→b. Entries missing either part are dropped, and a
                    // repeated key keeps the later value.
                    while (currentEvent != XmlPullParser.END_DOCUMENT) {
                        switch (currentEvent) {
                            case XmlPullParser.START_TAG:
                                tagName = xmlPullParser.getName();
                                break;
                            case XmlPullParser.TEXT:
                                if (tagName != null) {
                                    switch (tagName) {
                                        case "key":
                                            key = xmlPullParser.getText();
                                            break;
                                        case "value":
                                            value = xmlPullParser.getText();
                                            break;
                                    }
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                if (xmlPullParser.getName().equals("entry")) {
                                    if (key != null && value != null) {
                                        defaultsMap.put(key, value);
                                    }
                                    key = null;
                                    value = null;
                                }
                                // Clearing the name on every end tag makes whitespace text between
                                // elements fall under a null tag, so it is ignored.
                                tagName = null;
                                break;
                        }
                        currentEvent = xmlPullParser.next();
                    }
                    ((XmlResourceParser) xmlPullParser).close();
                }
            } catch (XmlPullParserException | IOException e) {

            }

            // The parsed defaults are written to the defaults store.
            remoteConfig.setDefaultsAsync(defaultsMap);

            // Fetches, then activates, and reports the result to this activity through the final
            // listener.
            remoteConfig.fetchAndActivate()
                    .addOnCompleteListener(this, task -> logger.log("fetchAndActivate: " + task.isSuccessful()));
        }

    }


    /**
     * Returns true only if a running process named after this package has foreground importance.
     * An empty or null process list gives false.
     */
    public static boolean isAppRunning(final SplashActivity activity, final Context context) {

        final ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();

        // getRunningAppProcesses can return null, which is treated as not running.
        if (procInfos == null) return false;

        final String myPackage = context.getPackageName();
        for (final ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && processInfo.processName.equals(myPackage)) {
                return true;
            }
        }
        return false;
    }

    public static void openMainActivity(SplashActivity activity) {
        Intent mainIntent = new Intent(activity, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are cleared instead of a
        // second copy being stacked on top.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(mainIntent);
        activity.finish(); // destroying splash activity
    }


}
