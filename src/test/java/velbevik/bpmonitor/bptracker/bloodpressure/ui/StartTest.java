/*
 * Drives the app from launch through the splash to the main screen under Robolectric, then checks
 * the main screen's navigation. launcherIntent resolves the launcher entry from the manifest.
 * runSplash pumps the main looper until the splash hands over, and the first test feeds that
 * hand-over intent into MainActivity. The other two tests build MainActivity directly and tap each
 * bottom tab and each home section. They check the fragment shown, the toolbar title, the selected
 * colour or the activity started.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import alarm.ReminderFragment;
import app.binding.FragmentHomeBinding;
import app.settings.SettingFragment;
import databinding.ActivityMainBinding;
import databinding.TabMenuBinding;
import topic.TopicFragment;
import tracker.TrackerFragment;
import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.bmi.BMITrackerActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.BPTrackerActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartTrackerActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.splash.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The launcher's intent, resolved through the manifest, as a launcher starts the app. */
    public static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        // Exactly one activity in this package must answer MAIN plus LAUNCHER; none, or a second
        // launcher entry, fails here before any screen is built.
        assertEquals(1, found.size());
        // Naming the resolved class turns the query intent into an explicit one for the single
        // activity a launcher would start.
        return intent.setClassName(context, found.get(0).activityInfo.name);
    }

    /** Runs the splash (its progress thread really runs) until it starts the next screen. */
    public static Intent runSplash(SplashActivity splash) throws InterruptedException {
        // Up to 1000 rounds with a 10 ms sleep each give the splash at least ten seconds of real
        // time before the test gives up.
        for (int i = 0; i < 1000; i++) {
            // Idling runs whatever the progress thread has posted to the main thread so far; the
            // sleep below then gives that thread time to advance.
            shadowOf(Looper.getMainLooper()).idle();
            // Reading the next started activity consumes it, so the hand-over intent is returned
            // once.
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the splash never handed over");
    }

    @Test
    public void launchReachesMainOnTrackerTab() throws Exception {
        Intent launch = launcherIntent();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the splash through create, start and resume, so its views are bound before
        // their text and maximum are read.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals("App version: 2.0.4", splash.versionText.getText().toString());
        assertEquals(85, splash.progressBar.getMax());

        Intent next = runSplash(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A positive progress shows the bar moved while the splash ran before it handed over.
        assertTrue(splash.progressBar.getProgress() > 0);

        // Building MainActivity from the splash's own intent checks that the intent it hands over
        // opens on the tracker tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(main.getString(R.string.string_home_tracker), main.toolbar.getTitle().toString());
        assertTrue(main.getCurrentFragment() instanceof TrackerFragment);
    }

    @Test
    public void eachTabShowsItsFragmentAndTitle() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabMenuBinding menu = ((ActivityMainBinding) main.binding).mViewMenu;
        // Each row holds a tab view, the fragment class it must show and its toolbar title
        // resource. The tracker comes last, so the test also switches back to the tab the screen
        // opens on.
        Object[][] tabs = {
                {menu.mTvTabInfo, TopicFragment.class, R.string.string_home_info},
                {menu.mTvTabAlarm, ReminderFragment.class, R.string.strings_alarm_header},
                {menu.mTvTabSetting, SettingFragment.class, R.string.string_home_setting},
                {menu.mTvTabTracker, TrackerFragment.class, R.string.string_home_tracker},
        };
        // The tapped tab's text turns this colour, marking it as selected.
        int blue = ContextCompat.getColor(main, R.color.color_blue);
        for (Object[] tab : tabs) {
            android.widget.TextView view = (android.widget.TextView) tab[0];
            view.performClick();
            // The fragment is read straight after the click, relying on the switch happening
            // within performClick.
            Fragment shown = main.getCurrentFragment();
            if (shown instanceof ReminderFragment) {
                // The reminders load on a worker thread; it finishes before the next tap.
                ((ReminderFragment) shown).loader.executor.submit(() -> { }).get();
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(tab[1], shown.getClass());
            assertNotNull(shown.getView());
            assertEquals(main.getString((Integer) tab[2]), main.toolbar.getTitle().toString());
            assertEquals(blue, view.getCurrentTextColor());
        }
    }

    @Test
    public void homeSectionsOpenTheTrackers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home sections live in the binding of the tracker fragment, which is the current
        // fragment on a fresh MainActivity.
        FragmentHomeBinding home = ((TrackerFragment) main.getCurrentFragment()).binding;
        Object[][] sections = {
                {home.mViewBloodPressure, BPTrackerActivity.class},
                {home.mViewHeartRate, HeartTrackerActivity.class},
                {home.mViewBmi, BMITrackerActivity.class},
        };
        for (Object[] section : sections) {
            ((android.view.View) section[0]).performClick();
            // Taking the next started activity consumes it, so each round sees only the intent its
            // own click started.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) section[1]).getName(), started.getComponent().getClassName());
        }
    }
}
