/*
 * Drives the heart-rate screens under Robolectric against an SQLite database: the tracker summary,
 * the entry editor, history, analysis, the range help and rating dialogs, and CSV export. Each
 * test seeds rows straight through the shared database helper with insert. It then builds an
 * activity with setup() and calls await on that activity's task runner, so background loads and
 * their main-thread follow-ups finish before assertions. The two @Before methods reset static
 * state (the helper and preference singletons, and FileProvider's root cache) before every test.
 * List rows are reached through row, which forces a layout so view holders exist.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.heart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.PieDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import app.binding.ActivityBpHistoryBinding;
import app.binding.HeartAnalysisBinding;
import app.binding.HeartLayoutBinding;
import app.data.DatabaseHelper;
import app.dialog.ConfirmDialog;
import app.dialog.HeartRateDialog;
import app.dialog.RateDialog;
import app.prefs.PreferenceStore;
import databinding.HeartTrackerBinding;
import model.HeartRecord;
import model.NoteItem;
import tasks.TaskRunner;
import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.analysis.HeartAnalysisActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.history.HeartHistoryActivity;

@RunWith(RobolectricTestRunner.class)
public class HeartTest {
    /**
     * Fixed local timestamp used as the reading time; later rows add whole minutes (60_000 ms) to
     * it, so their order is known.
     */
    static final long T = new GregorianCalendar(2023, Calendar.NOVEMBER, 14, 22, 13).getTimeInMillis();

    @Before
    public void freshDatabase() {
        // Clearing both singletons keeps a previous test's helper and store from being reused. The
        // flag stored as 1 below is the starting state for every test; only the rating test puts 0
        // in its place before expecting a prompt.
        DatabaseHelper.sInstance = null;
        PreferenceStore.instance = null;
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putInt("REVIEW_FIRST", 1);
    }

    @Before
    public void freshFileProviderRoots() throws Exception {
        // FileProvider caches each authority's roots statically; every test has its own files dir.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection has to open it; it is static, hence get(null).
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static SQLiteDatabase db() {
        // Tests write and read rows through this handle directly, bypassing the activities, so a
        // screen must be reloaded or rebuilt to see a change.
        return (SQLiteDatabase) DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).database;
    }

    static HeartRecord insert(float bpm, long time) {
        HeartRecord r = new HeartRecord();
        r.bpm = bpm;
        r.time = time;
        r.age = 30;
        r.notes = "";
        // SQLiteDatabase.insert returns the new row id, or -1 on failure. Keeping it in r.id lets
        // tests update, open or compare this exact row later. Gender is never set here, and the
        // CSV test sees it exported as 0.
        r.id = db().insert("Heart", null, DatabaseHelper.toHeartValues(r));
        return r;
    }

    static List<HeartRecord> rows() {
        // Rows are read back through the app's own query, so checks see what the screens
        // themselves would read.
        return DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).queryHeartList();
    }

    /** Waits for the loader's queued tasks, then runs their main-thread part (twice, for chained tasks). */
    static void await(TaskRunner loader) throws Exception {
        for (int i = 0; i < 2; i++) {
            // Blocking on an empty task's get() waits for the executor to reach it; idle() then
            // runs the callbacks that the finished work posted to the main thread.
            loader.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static HeartTrackerActivity tracker() throws Exception {
        // setup() takes the activity through create, start and resume, which starts the first
        // load; awaiting taskRunner lets that load land before the views are read.
        HeartTrackerActivity a = Robolectric.buildActivity(HeartTrackerActivity.class).setup().get();
        await(a.taskRunner);
        return a;
    }

    static HeartActivity entry(Intent intent) throws Exception {
        // The intent decides the mode: with a "heart" extra the screen shows that reading, and
        // without one it opens a new reading with the stored defaults.
        HeartActivity a = Robolectric.buildActivity(HeartActivity.class, intent).setup().get();
        await(a.dataLoader);
        return a;
    }

    static Intent heartIntent(HeartRecord r) {
        // The record travels as a Parcelable extra under the key "heart", the same key that the
        // history screen's opened intent carries.
        return new Intent(RuntimeEnvironment.getApplication(), HeartActivity.class).putExtra("heart", r);
    }

    static View row(RecyclerView list, int position, int id) {
        // Views are not laid out on their own here, so the list is measured (0 is an unspecified
        // spec) and given a 1000x2000 frame. Without this, findViewHolderForAdapterPosition finds
        // no holder and the chained call throws.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static HeartLayoutBinding b(HeartActivity a) {
        return (HeartLayoutBinding) a.binding;
    }

    static void pickBpm(HeartActivity a, int bpm) {
        // The wheel scrolls by position, so the bpm is turned into its index in heartRateValues; a
        // bpm missing from that list gives -1.
        b(a).mPickerHeart.scrollTo(a.heartRateValues.indexOf(bpm));
    }

    @Test
    public void trackerShowsFiguresBarsByBandThreeMostRecentAndNoData() throws Exception {
        HeartTrackerActivity a = tracker();
        HeartTrackerBinding b = (HeartTrackerBinding) a.binding;
        // On an empty database the no-data view shows, the history link is hidden and the maximum
        // reads 0.
        assertEquals(View.VISIBLE, b.mViewNoData.getVisibility());
        assertEquals(View.INVISIBLE, b.mViewAllHistory.getVisibility());
        assertEquals("0", b.mTvMaxNum.getText().toString());

        insert(55, T);
        insert(80, T + 60_000);
        insert(120, T + 120_000);
        insert(72, T + 180_000);
        // The rows were added behind the activity's back, so the load is triggered by hand and
        // then awaited.
        a.loadHeartData();
        await(a.taskRunner);
        assertEquals("120", b.mTvMaxNum.getText().toString());
        assertEquals("55", b.mTvMinNum.getText().toString());
        // The four readings sum to 327, and 327 / 4 = 81.75 is shown as 81: the fraction is
        // dropped, not rounded.
        assertEquals("81", b.mTvAverageNum.getText().toString());
        BarDataSet bars = (BarDataSet) a.chart.getData().getDataSetByIndex(0);
        assertEquals(4, bars.getEntryCount());
        // There is one bar per reading, coloured by band in insertion order: 55 takes the
        // hypotension colour, 80 and 72 the normal one, and 120 the hypertension stage 2 one.
        assertEquals(Arrays.asList(color(R.color.color_category_hypotension), color(R.color.color_category_normal),
                color(R.color.color_category_hypertension_stage_2), color(R.color.color_category_normal)), bars.getColors());
        // Only three of the four readings are listed, newest first: 72 at position 0 and 120 at
        // position 1.
        assertEquals(3, a.adapter.getItemCount());
        assertEquals("72", text(row(b.mRecyclerView, 0, R.id.mTvSystolic)));
        assertEquals("120", text(row(b.mRecyclerView, 1, R.id.mTvSystolic)));
        assertEquals("Fast", text(row(b.mRecyclerView, 1, R.id.mTvResult)));
        assertEquals(View.VISIBLE, b.mViewAllHistory.getVisibility());
        assertEquals(View.GONE, b.mViewNoData.getVisibility());

        b.mViewAllHistory.performClick();
        assertEquals(HeartHistoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    static int color(int id) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }

    @Test
    public void addReadingWithWheelsSavesRowAndDefaultsAndTrackerReloads() throws Exception {
        HeartTrackerActivity tracker = tracker();
        ((HeartTrackerBinding) tracker.binding).mViewCreate.performClick();
        Intent started = shadowOf(tracker).getNextStartedActivity();
        HeartActivity a = entry(started);
        // With a fresh preference store the wheels start at 80 bpm, age 25 and the first gender.
        assertEquals(Integer.valueOf(80), b(a).mPickerHeart.getCurrentItem());
        assertEquals(Integer.valueOf(25), b(a).mPickerAge.getCurrentItem());
        assertEquals(0, b(a).mPickerGender.getCurrentPosition());

        pickBpm(a, 110);
        // Picking 110 updates the band label and moves the seek bar to the same value.
        assertEquals("Fast", text(b(a).mTvResult));
        assertEquals(110, b(a).mSeekBar.getProgress());
        b(a).mPickerAge.scrollTo(a.ageValues.indexOf(40));
        b(a).mPickerGender.scrollTo(1);
        // Tapping the first note row selects it; its text is read now so the stored form can be
        // checked.
        row(b(a).optionList, 0, R.id.mViewContent).performClick();
        String note = ((NoteItem) a.notes.get(0)).content;
        b(a).mTvSave.performClick();
        await(a.dataLoader);

        HeartRecord saved = rows().get(0);
        assertEquals(110f, saved.bpm, 0f);
        assertEquals(40, saved.age);
        assertEquals(1, saved.gender);
        // Each selected note is saved with a leading '#', so one note becomes "#" plus its text.
        assertEquals("#" + note, saved.notes);
        // The saved time is built from the year, month, day, hour and minute fields that the
        // activity holds.
        assertEquals(new GregorianCalendar(a.year, a.month, a.day, a.hour, a.minute).getTimeInMillis(), saved.time);
        // Saving writes the chosen age and gender as DEFAULT_AGE and DEFAULT_GENDER.
        assertEquals(40, PreferenceStore.getInstance(a).getInt("DEFAULT_AGE", 0));
        assertEquals(1, PreferenceStore.getInstance(a).getInt("DEFAULT_GENDER", 0));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        // receiveResult hands RESULT_OK back to the tracker, which reloads; awaiting taskRunner
        // lets the new row reach records.
        shadowOf(tracker).receiveResult(started, Activity.RESULT_OK, null);
        await(tracker.taskRunner);
        assertEquals(1, tracker.records.size());
        // The saved defaults start the next new reading.
        HeartActivity next = entry(new Intent(tracker, HeartActivity.class));
        assertEquals(Integer.valueOf(40), b(next).mPickerAge.getCurrentItem());
        assertEquals(1, b(next).mPickerGender.getCurrentPosition());
    }

    @Test
    public void editFromTrackerShowsReadingAndSavesKeepingDateAndTime() throws Exception {
        HeartRecord r = insert(90, T);
        // Age, gender and notes are set with SQL because insert always writes age 30 and empty
        // notes.
        db().execSQL("UPDATE Heart SET age = ?, gender = ?, notes = ? WHERE id = ?", new Object[]{50, 2, "#Rest", r.id});
        HeartTrackerActivity tracker = tracker();
        // The row's mImgDelete view opens this reading in HeartActivity, carrying it in the
        // intent.
        row(((HeartTrackerBinding) tracker.binding).mRecyclerView, 0, R.id.mImgDelete).performClick();
        Intent started = shadowOf(tracker).getNextStartedActivity();
        HeartActivity a = entry(started);
        assertEquals(Integer.valueOf(90), b(a).mPickerHeart.getCurrentItem());
        assertEquals(Integer.valueOf(50), b(a).mPickerAge.getCurrentItem());
        assertEquals(2, b(a).mPickerGender.getCurrentPosition());
        assertEquals("Nov 14, 2023", text(b(a).mTvCalendar));
        assertEquals("22:13", text(b(a).mTvClock));
        // The stored "#Rest" marks only the note with that text as selected; every other note
        // stays unselected.
        for (Object item : a.notes) {
            assertEquals("Rest".equals(((NoteItem) item).content), ((NoteItem) item).selected);
        }

        // the pickers open on the reading's own date, allow past days, and cancelling keeps it
        b(a).mViewCalendar.performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(2023, datePicker.getDatePicker().getYear());
        // A minimum date earlier than the reading's time means past days can be chosen.
        assertTrue(datePicker.getDatePicker().getMinDate() < T);
        // Both pickers are dismissed without a choice: the date through its negative button and
        // the time through cancel().
        datePicker.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        b(a).mViewClock.performClick();
        ShadowDialog.getLatestDialog().cancel();
        pickBpm(a, 100);
        b(a).mTvSave.performClick();
        await(a.dataLoader);
        HeartRecord saved = rows().get(0);
        // Editing updates the same row instead of adding a second one.
        assertEquals(1, rows().size());
        assertEquals(100f, saved.bpm, 0f);
        assertEquals(T, saved.time);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        shadowOf(tracker).receiveResult(started, Activity.RESULT_OK, null);
        await(tracker.taskRunner);
        assertEquals(100f, tracker.records.get(0).bpm, 0f);
    }

    @Test
    public void editKeepsTheDateWhenOnlyANewTimeIsPicked() throws Exception {
        HeartActivity a = entry(heartIntent(insert(70, T)));
        b(a).mViewClock.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets hour and minute on the open dialog; the positive button then delivers
        // them.
        picker.updateTime(7, 5);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Hours use two digits on a 24-hour clock, so 7:05 shows as "07:05".
        assertEquals("07:05", text(b(a).mTvClock));
        b(a).mTvSave.performClick();
        await(a.dataLoader);
        // Only the hour and minute change; the year, month and day of T are kept.
        assertEquals(new GregorianCalendar(2023, Calendar.NOVEMBER, 14, 7, 5).getTimeInMillis(), rows().get(0).time);
    }

    @Test
    public void deleteFromMenuAfterConfirm() throws Exception {
        HeartActivity a = entry(heartIntent(insert(70, T)));
        shadowOf(a).clickMenuItem(R.id.menu_delete);
        // The delete menu item opens a ConfirmDialog whose title and OK button both read the
        // delete string.
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.string_bp_delete), text(dialog.findViewById(R.id.mTvTitle)));
        assertEquals(a.getString(R.string.string_note_delete_message), text(dialog.findViewById(R.id.mEdtContent)));
        assertEquals(a.getString(R.string.string_bp_delete), text(dialog.findViewById(R.id.mTvOK)));
        // OK deletes the row, and the activity then finishes with RESULT_OK.
        dialog.findViewById(R.id.mTvOK).performClick();
        await(a.dataLoader);
        assertTrue(rows().isEmpty());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void historyListsOpensDeletesAndReturnsOk() throws Exception {
        HeartRecord first = insert(70, T);
        insert(130, T + 60_000);
        HeartHistoryActivity h = Robolectric.buildActivity(HeartHistoryActivity.class).setup().get();
        await(h.presenter);
        RecyclerView list = ((ActivityBpHistoryBinding) h.binding).historyList;
        assertEquals(2, h.adapter.getItemCount());

        row(list, 0, R.id.mViewContent).performClick();
        Intent opened = shadowOf(h).getNextStartedActivity();
        // Tapping a row opens that reading: the intent's "heart" extra carries the row's id, and
        // position 0 holds the first-inserted reading.
        assertEquals(first.id, ((HeartRecord) opened.getParcelableExtra("heart")).id);

        // The delete icon asks first; OK removes the row from both the database and the list.
        row(list, 0, R.id.mImgDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvOK).performClick();
        await(h.presenter);
        assertEquals(1, rows().size());
        assertEquals(1, h.adapter.getItemCount());
        h.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(h).getResultCode());
    }

    @Test
    public void analysisPieHasOneSlicePerBandAndTheBandList() throws Exception {
        HeartAnalysisActivity empty = Robolectric.buildActivity(HeartAnalysisActivity.class).setup().get();
        await(empty.loader);
        // With no rows the analysis screen shows its no-data view.
        assertEquals(View.VISIBLE, ((HeartAnalysisBinding) empty.binding).mViewNoData.getVisibility());

        insert(55, T);
        insert(70, T);
        insert(80, T);
        HeartAnalysisActivity a = Robolectric.buildActivity(HeartAnalysisActivity.class).setup().get();
        await(a.loader);
        PieDataSet pie = (PieDataSet) a.pieChart.getData().getDataSet();
        // Only bands with at least one reading get a slice: 55 is Slow, 70 and 80 are Normal, and
        // no Fast slice is made.
        assertEquals(2, pie.getEntryCount());
        assertEquals("Slow", pie.getEntryForIndex(0).getLabel());
        assertEquals(1f, pie.getEntryForIndex(0).getValue(), 0f);
        assertEquals("Normal", pie.getEntryForIndex(1).getLabel());
        assertEquals(2f, pie.getEntryForIndex(1).getValue(), 0f);
        assertEquals(2, a.adapter.getItemCount());
        assertEquals("Normal", text(row(a.recyclerView, 1, R.id.mTvResult)));
        assertEquals(View.GONE, ((HeartAnalysisBinding) a.binding).mViewNoData.getVisibility());
    }

    @Test
    public void rangeHelpOpensFromIconAndResultAndCloses() throws Exception {
        HeartActivity a = entry(new Intent(RuntimeEnvironment.getApplication(), HeartActivity.class));
        // The help icon and the result label both open the range dialog; each pass checks that it
        // opens, shows the slow range text and closes on mButtonRate.
        for (View opener : new View[]{b(a).mImgHelp, b(a).mTvResult}) {
            opener.performClick();
            HeartRateDialog dialog = (HeartRateDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("<60 bpm", text(dialog.findViewById(R.id.mTvSlowValue)));
            dialog.findViewById(R.id.mButtonRate).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void trackerExportWritesCsvAndOffersItThroughTheChooser() throws Exception {
        insert(70, T);
        HeartTrackerActivity a = tracker();
        shadowOf(a).clickMenuItem(R.id.menu_export_file);
        await(a.taskRunner);
        // Export writes a file in the files directory, named after the heart title string with a
        // .csv suffix.
        File file = new File(a.getFilesDir(), a.getString(R.string.string_home_heart) + ".csv");
        // There are two lines: a header and the single inserted reading.
        assertEquals(2, Files.readAllLines(file.toPath()).size());
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent whose stream is a content URI under the app's
        // FileProvider authority.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("velbevik.bpmonitor.bptracker.bloodpressure.fileprovider", uri.getAuthority());
        assertEquals(View.GONE, ((HeartTrackerBinding) a.binding).mProgressBar.getVisibility());
    }

    @Test
    public void ratingPromptOnEverySecondNewRecordUntilReviewed() throws Exception {
        PreferenceStore prefs = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        // REVIEW_FIRST at 0 lets the prompt appear; USER_EXPERIENCE counts how often the entry
        // screen has opened.
        prefs.putInt("REVIEW_FIRST", 0);
        prefs.putInt("USER_EXPERIENCE", 0);
        entry(new Intent(RuntimeEnvironment.getApplication(), HeartActivity.class));
        // The first new reading brings the counter to 1 and shows no prompt.
        assertEquals(0, rateDialogs());
        HeartActivity second = entry(new Intent(RuntimeEnvironment.getApplication(), HeartActivity.class));
        // The second new reading brings the counter to 2 and shows one RateDialog.
        assertEquals(1, rateDialogs());
        assertTrue(second.rateDialog.isShowing());
        // Edits count too, but never prompt.
        entry(heartIntent(insert(70, T)));
        entry(heartIntent(insert(71, T)));
        // Two new readings and two edits give 4; the fourth opening is an edit, so no second
        // prompt appears.
        assertEquals(4, prefs.getInt("USER_EXPERIENCE", 0));
        assertEquals(1, rateDialogs());
    }

    static long rateDialogs() {
        // Counts every RateDialog shown so far in this test, not only the latest dialog.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof RateDialog).count();
    }

    @Test
    public void bandBoundaries59And60And100And101() throws Exception {
        HeartActivity a = entry(new Intent(RuntimeEnvironment.getApplication(), HeartActivity.class));
        // Each edge is tested on both sides: Slow below 60, Normal from 60 to 100 inclusive, Fast
        // above 100.
        String[] expected = {"Slow", "Normal", "Normal", "Fast"};
        int[] bpm = {59, 60, 100, 101};
        for (int i = 0; i < bpm.length; i++) {
            pickBpm(a, bpm[i]);
            assertEquals(expected[i], text(b(a).mTvResult));
        }
        for (int rate : bpm) {
            insert(rate, T);
        }
        HeartAnalysisActivity analysis = Robolectric.buildActivity(HeartAnalysisActivity.class).setup().get();
        await(analysis.loader);
        PieDataSet pie = (PieDataSet) analysis.pieChart.getData().getDataSet();
        // Slices come in Slow, Normal, Fast order: 59 gives Slow 1, 60 and 100 give Normal 2, and
        // 101 gives Fast 1.
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 1 ? 2f : 1f, pie.getEntryForIndex(i).getValue(), 0f);
        }
    }

    @Test
    public void analysisMaxMinAverageTruncateEachReading() throws Exception {
        insert(70.5f, T);
        insert(70.5f, T);
        insert(99.9f, T);
        insert(61f, T);
        HeartAnalysisActivity a = Robolectric.buildActivity(HeartAnalysisActivity.class).setup().get();
        await(a.loader);
        HeartAnalysisBinding b = (HeartAnalysisBinding) a.binding;
        // 99.9 is shown as 99, cut to an int rather than rounded.
        assertEquals("99", b.mTvMaxNum.getText().toString());
        assertEquals("61", b.mTvMinNum.getText().toString());
        // 70 + 140 + 240 + 301 in int steps: 301 / 4 = 75
        assertEquals("75", b.mTvAverageNum.getText().toString());
    }

    @Test
    public void analysisExportCsvHasHeaderAndOneLinePerRow() throws Exception {
        HeartRecord r = insert(72.5f, T);
        // Two notes are stored as one string, each one led by '#'.
        db().execSQL("UPDATE Heart SET notes = ? WHERE id = ?", new Object[]{"#Rest#After meal", r.id});
        HeartAnalysisActivity a = Robolectric.buildActivity(HeartAnalysisActivity.class).setup().get();
        await(a.loader);
        shadowOf(a).clickMenuItem(R.id.menu_export_file);
        // Export also runs on the loader, so it is awaited before the file is read.
        await(a.loader);
        File file = new File(a.getFilesDir(), a.getString(R.string.string_home_heart) + ".csv");
        // Every field is wrapped in double quotes: bpm keeps its fraction (72.5), time is the raw
        // epoch millis, and notes are written unchanged.
        assertEquals(Arrays.asList("\"id\",\"age\",\"gender\",\"bpm\",\"time\",\"notes\"",
                "\"" + r.id + "\",\"30\",\"0\",\"72.5\",\"" + T + "\",\"#Rest#After meal\""), Files.readAllLines(file.toPath()));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
    }
}
