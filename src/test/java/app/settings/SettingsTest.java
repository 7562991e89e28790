/*
 * Robolectric tests that open the settings tab of the main screen and check what each settings row
 * does: CSV export shared through a chooser, the native ad listener depending on connectivity,
 * feedback and rating flows that set the REVIEW_FIRST preference, the privacy link and the share
 * dialog. Every test starts from a fresh activity built in openSettingTab, which first clears
 * static singletons so database and preference state from one test cannot reach the next. The
 * helper started() drains the main looper before it reads the next started intent, so work that a
 * click posts has run before the check. The rating tests drive the dialog's star bar with
 * synthetic touch events.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.data.DatabaseHelper;
import app.dialog.RateDialog;
import app.prefs.PreferenceStore;
import databinding.ActivityMainBinding;
import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.base.BaseApplication;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.MainActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.BPActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.widget.RatingBar;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    MainActivity main;
    SettingFragment settings;

    @Before
    public void openSettingTab() throws Exception {
        // The static database and preference singletons are cleared before the activity is built,
        // so both are recreated against this test's fresh application context instead of pointing
        // at an earlier test's storage.
        DatabaseHelper.sInstance = null;
        // FileProvider caches each authority's roots statically; every test has its own files dir.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so access must be enabled before it can be read and
        // cleared.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        PreferenceStore.instance = null;
        // setup() takes the activity through create, start and resume, so the binding and menu
        // exist before the tab is clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ActivityMainBinding) main.binding).mViewMenu.mTvTabSetting.performClick();
        // The click is expected to swap in the settings fragment synchronously, so the cast holds
        // right after it.
        settings = (SettingFragment) main.getCurrentFragment();
    }

    /**
     * Idles the main looper first so any work posted by a click has run, then pops the next
     * started activity intent, or null if none was started; each call consumes one intent.
     */
    Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Reads REVIEW_FIRST with 0 as the default, so 0 means the flag was never set.
     */
    int reviewFirst() {
        return PreferenceStore.getInstance(main).getInt("REVIEW_FIRST", 0);
    }

    @Test
    public void exportWritesCsvAndSharesIt() throws Exception {
        // One row is inserted directly so the export has exactly one data line under its header;
        // time is in epoch milliseconds.
        ContentValues row = new ContentValues();
        row.put("systolic", 120);
        row.put("diastolic", 80);
        row.put("pulse", 70);
        row.put("time", 1700000000000L);
        ((SQLiteDatabase) DatabaseHelper.getInstance(main).database).insert("BloodPressure", null, row);

        settings.binding.mViewExport.performClick();
        // The progress bar is still visible right after the click, so the export has not finished
        // on the main thread by then.
        assertEquals(View.VISIBLE, settings.binding.mProgressBar.getVisibility());
        Intent chooser = null;
        // Polls up to 500 times at 10 ms, about five seconds, for the chooser; each started() call
        // also idles the looper so the export's completion can post.
        for (int i = 0; i < 500 && chooser == null; i++) {
            Thread.sleep(10);
            chooser = started();
        }
        // The file name comes from a localized string resource, so the test builds it the same way
        // rather than hard-coding it.
        File csv = new File(main.getFilesDir(), main.getString(R.string.string_home_blood_pressure) + ".csv");
        List<String> lines = Files.readAllLines(csv.toPath());
        // Header plus one data line, matching the single inserted record.
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).startsWith("\"id\","));
        assertTrue(lines.get(1).contains("\"120\",\"80\",\"70\""));
        assertEquals(View.GONE, settings.binding.mProgressBar.getVisibility());

        // The share intent is wrapped in a chooser; the inner ACTION_SEND carries a content URI
        // under the app's FileProvider authority rather than a file path.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(BaseApplication.FILE_PROVIDER_AUTHORITY, uri.getAuthority());
        assertTrue(uri.getPath().endsWith(csv.getName()));
    }

    @Test
    public void nativeAdListenerOnlyWithNetwork() {
        // With the default network present, the listener is set and the ad label shows.
        assertTrue(settings.nativeAdsView.listener instanceof NativeAdsListener);
        assertEquals(View.VISIBLE, settings.scrollView.findViewById(R.id.mTvAd).getVisibility());
        // With the active network removed, clicking the tab again yields a fragment whose ad
        // listener is left null.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ((ActivityMainBinding) main.binding).mViewMenu.mTvTabSetting.performClick();
        assertNull(((SettingFragment) main.getCurrentFragment()).nativeAdsView.listener);
    }

    @Test
    public void feedbackSetsReviewFirstAndOpensMail() {
        settings.binding.mViewFeedback.performClick();
        // Feedback is expected to set REVIEW_FIRST to 1 as well as opening mail.
        assertEquals(1, reviewFirst());
        // The SENDTO intent arrives wrapped in a chooser, so it is read from EXTRA_INTENT; its
        // scheme-specific part is the recipient address.
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@app.example", mail.getData().getSchemeSpecificPart());
        assertEquals("BP Monitor - App version 2.0.4", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void afterFeedbackNewRecordsNoLongerPromptForRating() throws Exception {
        settings.binding.mViewFeedback.performClick();
        // Once feedback has set REVIEW_FIRST, two openings of the entry screen must not show the
        // rating dialog, and the experience counter stays at its default of 0.
        for (int i = 0; i < 2; i++) {
            BPActivity entry = Robolectric.buildActivity(BPActivity.class).setup().get();
            // Blocks until an empty task submitted to the loader's executor completes, so the
            // dialog check runs after the loader has had its turn.
            entry.dataLoader.executor.submit(() -> { }).get();
            assertFalse(entry.rateDialog.isShowing());
        }
        assertEquals(0, PreferenceStore.getInstance(main).getInt("USER_EXPERIENCE", 0));
    }

    @Test
    public void privacyOpensTheBrowser() {
        settings.binding.mViewPrivate.performClick();
        Intent browse = started();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://privacy.example/home", browse.getDataString());
    }

    @Test
    public void shareDialogYesSendsTheShareText() {
        settings.binding.mViewShare.performClick();
        // The share row opens an AlertDialog, and its positive button starts the share chooser.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must contain a store details link built from the package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + main.getPackageName()));
    }

    /** Touches the star at the given position (0 = the bar's left edge). */
    static void touchStar(RatingBar bar, int star) {
        // Star 0 maps to x = 0, the left edge; any other star maps to the centre of its slot, so
        // star 4 on a 500-pixel bar lands at 3.5 * 500 / STARS.
        float x = star == 0 ? 0 : (star - 0.5f) * bar.getWidth() / RatingBar.STARS;
        // A down then up pair gives the bar a complete tap; y = 10 lies inside the 100-pixel
        // height the test lays out.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, action, x, 10, 0);
            bar.dispatchTouchEvent(event);
            // Obtained events come from a shared pool and are returned to it after dispatch.
            event.recycle();
        }
    }

    /**
     * Returns the resource id the emoji drawable was created from, through its Robolectric shadow,
     * so it can be compared with R.drawable ids.
     */
    static int emoji(RateDialog dialog) {
        return shadowOf(dialog.emojiImage.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rateDialogStarThresholds() {
        settings.binding.mViewRate.performClick();
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        // Idling lets the dialog finish showing before its views are used.
        shadowOf(Looper.getMainLooper()).idle();
        RatingBar bar = dialog.ratingBar;
        // Without a layout the bar's width is 0 and every touch would map to x = 0; laying it out
        // at 500 by 100 gives the star slots real positions.
        bar.layout(0, 0, 500, 100);

        // Four stars: smile emoji, suggestion area shown, cancel area hidden.
        touchStar(bar, 4);
        assertEquals(4f, bar.getRating(), 0f);
        assertEquals(R.drawable.emoji_smile_1, emoji(dialog));
        assertEquals(View.VISIBLE, dialog.suggestLayout.getVisibility());
        assertEquals(View.GONE, dialog.cancelLayout.getVisibility());

        touchStar(bar, 3);
        assertEquals(R.drawable.emoji_smile_2, emoji(dialog));
        assertEquals(View.VISIBLE, dialog.suggestLayout.getVisibility());

        // A touch at the left edge is expected to give the tear emoji and swap the suggestion area
        // for the cancel area.
        touchStar(bar, 0);
        assertEquals(R.drawable.emoji_tear, emoji(dialog));
        assertEquals(View.GONE, dialog.suggestLayout.getVisibility());
        assertEquals(View.VISIBLE, dialog.cancelLayout.getVisibility());
        // At that low rating the rate button keeps the dialog open, starts nothing and leaves
        // REVIEW_FIRST at 0.
        dialog.rateButton.performClick();
        assertTrue(dialog.isShowing());
        assertNull(started());
        assertEquals(0, reviewFirst());

        // Three stars route the rate button to feedback mail, which sets REVIEW_FIRST.
        touchStar(bar, 3);
        dialog.rateButton.performClick();
        assertEquals(1, reviewFirst());
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@example.com", mail.getData().getSchemeSpecificPart());

        // The dialog is shown again before the four-star case, so the final check can prove that
        // the rate button dismisses it after opening the store page.
        dialog.show();
        touchStar(bar, 4);
        dialog.rateButton.performClick();
        assertEquals("market://details?id=" + main.getPackageName(), started().getDataString());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void rateDialogCancelViewCloses() {
        settings.binding.mViewRate.performClick();
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        // The cancel area closes the dialog even before any star has been touched.
        dialog.cancelLayout.performClick();
        assertTrue(!dialog.isShowing());
    }
}
