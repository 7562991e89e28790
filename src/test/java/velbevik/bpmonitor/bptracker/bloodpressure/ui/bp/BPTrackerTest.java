/*
 * Exercises the blood pressure screens end to end: the tracker, the entry and edit screen,
 * history, analysis, the category help dialog, CSV export and the rating prompt. Each test seeds
 * the BloodPressure table through insert and builds each screen from the intent the previous
 * screen recorded. It waits on each screen's task runner with await before checking views, rows or
 * preferences, and feeds results back with receiveResult where a screen reloads on return.
 * BPRulesTest shares these static helpers and also calls fresh.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.bp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import app.binding.ActivityBPBinding;
import app.binding.ActivityBPTrackerBinding;
import app.binding.BPAnalysisBinding;
import app.data.DatabaseHelper;
import app.dialog.BpTypeDialog;
import app.dialog.ConfirmDialog;
import app.prefs.PreferenceStore;
import model.BloodPressureRecord;
import tasks.TaskRunner;
import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.base.BaseApplication;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.analysis.BPAnalysisActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.history.BPHistoryActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.knowledge.KnowledgeActivity;

@RunWith(RobolectricTestRunner.class)
public class BPTrackerTest {

    @Before
    public void fresh() throws Exception {
        // Both singletons are cleared, so table rows and stored preferences, such as the default
        // readings and the visit counter, start empty in every test.
        DatabaseHelper.sInstance = null;
        PreferenceStore.instance = null;
        // FileProvider keeps the first test's files root in a static cache; each test has its own.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    static SQLiteDatabase db() {
        return (SQLiteDatabase) DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).database;
    }

    static long insert(int systolic, int diastolic, int pulse, int result, long time) {
        BloodPressureRecord r = new BloodPressureRecord();
        r.systolic = systolic;
        r.diastolic = diastolic;
        r.pulse = pulse;
        r.result = result;
        r.time = time;
        // An empty string for notes shows up in the export as an empty quoted field.
        r.notes = "";
        return db().insert("BloodPressure", null, DatabaseHelper.toBloodPressureValues(r));
    }

    static long count() {
        return DatabaseUtils.queryNumEntries(db(), "BloodPressure");
    }

    /** Waits for the loader's queued tasks, then runs their main-thread part. */
    static void await(TaskRunner loader) throws Exception {
        // Two rounds of draining the executor and then idling: any work that the first round's
        // main-thread callbacks queue is finished and delivered by the second.
        loader.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        loader.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static BPTrackerActivity tracker() throws Exception {
        BPTrackerActivity activity = Robolectric.buildActivity(BPTrackerActivity.class).setup().get();
        await(activity.presenter);
        return activity;
    }

    static BPActivity entry(Intent intent) throws Exception {
        BPActivity activity = Robolectric.buildActivity(BPActivity.class, intent).setup().get();
        await(activity.dataLoader);
        return activity;
    }

    /**
     * A fixed measure and layout gives the list child views, so a holder exists for each position
     * that fits in 1000 × 2000.
     */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads a stored reading back through the app's cursor wrapper as the record type the screens
     * take under the "blood_pressure" extra; both cursors close on return.
     */
    static BloodPressureRecord record(long id) {
        try (Cursor c = db().query("BloodPressure", null, "id = ?", new String[]{String.valueOf(id)}, null, null, null);
             db.RecordCursor rc = new db.RecordCursor(c)) {
            rc.moveToFirst();
            return rc.getBloodPressure();
        }
    }

    /**
     * Tests rely on this scroll updating the screen as a user's scroll would: after picking 135
     * the category text changes.
     */
    static void pick(com.github.gzuliyujiang.wheelview.widget.WheelView wheel, int value) {
        wheel.scrollTo(value - 20);
    }

    @Test
    public void trackerShowsNoDataThenSummaryChartAndThreeNewest() throws Exception {
        BPTrackerActivity activity = tracker();
        ActivityBPTrackerBinding b = (ActivityBPTrackerBinding) activity.binding;
        // Before any reading exists, the chart and the all-history link are INVISIBLE and the
        // summary shows zero.
        assertEquals(View.VISIBLE, b.mViewNoData.getVisibility());
        assertEquals(View.INVISIBLE, activity.chart.getVisibility());
        assertEquals(View.INVISIBLE, b.mViewAllHistory.getVisibility());
        assertEquals("0", b.mTvSystolicNum.getText().toString());

        insert(118, 75, 60, 0, 1000);
        insert(135, 85, 70, 2, 2000);
        insert(150, 95, 80, 3, 3000);
        insert(85, 55, 90, -1, 4000);
        // Rows inserted after the screen opened appear only after an explicit reload.
        activity.loadRecords();
        await(activity.presenter);
        assertEquals("Blood pressure", activity.toolbar.getTitle().toString());
        assertEquals("Latest", b.mTvFilter.getText().toString());
        assertEquals("85", b.mTvSystolicNum.getText().toString());
        assertEquals("55", b.mTVDiastolicNum.getText().toString());
        // Tapping the filter steps forward from Latest to Max. The previous arrow then steps back
        // twice, wrapping from Latest round to Average.
        b.mTvFilter.performClick();
        assertEquals("Max", b.mTvFilter.getText().toString());
        assertEquals("150", b.mTvSystolicNum.getText().toString());
        b.mImgPre.performClick();
        b.mImgPre.performClick();
        assertEquals("Average", b.mTvFilter.getText().toString());

        BarDataSet set = (BarDataSet) activity.chart.getData().getDataSetByIndex(0);
        assertEquals(4, set.getEntryCount());
        // Bars run newest first: entry 0 is the 85/55 reading, inserted last at time 4000.
        assertEquals(85f, set.getEntryForIndex(0).getY(), 0f);
        // There is one colour per bar, following each reading's category from newest to oldest:
        // -1, 3, 2 and 0.
        assertEquals(Arrays.asList(Color.parseColor("#0081ff"), Color.parseColor("#fe7a36"),
                Color.parseColor("#ffb032"), Color.parseColor("#5bc35f")), set.getColors());
        // The list keeps only the three newest of the four readings; position 1 is the 150
        // reading.
        assertEquals(3, activity.adapter.getItemCount());
        assertEquals("150", text(row(activity.recyclerView, 1).itemView, R.id.mTvSystolic));
        assertEquals(View.VISIBLE, b.mViewAllHistory.getVisibility());
        assertEquals(View.GONE, b.mViewNoData.getVisibility());
    }

    @Test
    public void addReadingSavesWheelsCategoryNotesAndTrackerReloads() throws Exception {
        // The stored defaults decide where the wheels start on a new reading; 125/75 falls in
        // Elevated.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putInt("DEFAULT_SYSTOLIC", 125);
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putInt("DEFAULT_DIASTOLIC", 75);
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putInt("DEFAULT_PULSE", 66);
        BPTrackerActivity activity = tracker();
        ((ActivityBPTrackerBinding) activity.binding).mViewAddNewRecord.performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BPActivity.class.getName(), started.getComponent().getClassName());

        BPActivity bp = entry(started);
        ActivityBPBinding b = (ActivityBPBinding) bp.binding;
        assertEquals(Integer.valueOf(125), b.systolicPicker.getCurrentItem());
        assertEquals(Integer.valueOf(66), b.pulsePicker.getCurrentItem());
        assertEquals("Elevated", b.mTvResult.getText().toString());
        pick(b.systolicPicker, 135);
        // 135/75 reaches stage 1, and the range text and its marker image switch with it.
        assertEquals("Hypertension stage 1", b.mTvResult.getText().toString());
        assertEquals(bp.getString(R.string.string_bp_range_hypertension1), b.mTvRange.getText().toString());
        assertEquals(View.VISIBLE, b.mImgIndexHypertension1.getVisibility());
        row(b.entryList, 0).itemView.performClick();
        // Tapping the first note entry selects it, and it is saved below as "#Rest".
        assertTrue(((model.NoteItem) bp.notes.get(0)).selected);

        b.mTvSave.performClick();
        await(bp.dataLoader);
        assertEquals(Activity.RESULT_OK, shadowOf(bp).getResultCode());
        assertTrue(bp.isFinishing());
        // A fresh table gives the first saved row id 1.
        BloodPressureRecord saved = record(1);
        assertEquals(135, saved.systolic);
        assertEquals(75, saved.diastolic);
        assertEquals(66, saved.pulse);
        // Stage 1 is stored as result 2, the same index BPRulesTest checks.
        assertEquals(2, saved.result);
        assertEquals("#Rest", saved.notes);
        // The stored time is rebuilt from the screen's date fields down to the minute, so seconds
        // and milliseconds are dropped.
        assertEquals(new java.util.GregorianCalendar(bp.year, bp.month, bp.day, bp.hour, bp.minute).getTimeInMillis(), saved.time);
        // Saving writes the systolic back as the next default.
        assertEquals(135, PreferenceStore.getInstance(bp).getInt("DEFAULT_SYSTOLIC", 0));

        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent());
        await(activity.presenter);
        assertEquals(1, activity.adapter.getItemCount());
    }

    @Test
    public void diastolicNotBelowSystolicAlertsAndSavesNothing() throws Exception {
        BPActivity bp = entry(new Intent(RuntimeEnvironment.getApplication(), BPActivity.class));
        ActivityBPBinding b = (ActivityBPBinding) bp.binding;
        pick(b.systolicPicker, 90);
        // Equal values already fail, because the diastolic must be strictly below the systolic.
        pick(b.diastolicPicker, 90);
        b.mTvSave.performClick();
        await(bp.dataLoader);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert instanceof ConfirmDialog);
        assertEquals(bp.getString(R.string.string_bp_dias_greater), text(alert.getWindow().getDecorView(), R.id.mEdtContent));
        // Only the alert appears: no row is written and the screen stays open.
        assertEquals(0, count());
        assertFalse(bp.isFinishing());
    }

    @Test
    public void rowAndEditIconOpenTheReadingAndSaveUpdatesIt() throws Exception {
        long id = insert(118, 75, 60, 0, 1000);
        BPTrackerActivity activity = tracker();
        BPAdapter.BPViewHolder holder = (BPAdapter.BPViewHolder) row(activity.recyclerView, 0);
        // The edit icon and the whole row both start the entry screen for a result; each
        // getNextStartedActivityForResult call consumes one of the two intents.
        holder.editImage.performClick();
        Intent fromIcon = shadowOf(activity).getNextStartedActivityForResult().intent;
        holder.content.performClick();
        Intent fromRow = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Long.valueOf(id), ((BloodPressureRecord) fromIcon.getParcelableExtra("blood_pressure")).id);

        BPActivity bp = entry(fromRow);
        ActivityBPBinding b = (ActivityBPBinding) bp.binding;
        // An existing reading opens with the edit title and its own values on the wheels.
        assertEquals("BP Edit", bp.toolbar.getTitle().toString());
        assertEquals(Integer.valueOf(118), b.systolicPicker.getCurrentItem());
        // the pickers open on the reading's own date, allow past days, and cancelling keeps it
        b.mViewCalendar.performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The reading's time is 1000 ms after the epoch, so the picker opens in 1970, and a
        // minimum date below 1000 ms leaves earlier days selectable.
        assertTrue(datePicker.getDatePicker().getYear() < 1971);
        assertTrue(datePicker.getDatePicker().getMinDate() < 1000);
        datePicker.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        b.mViewClock.performClick();
        ShadowDialog.getLatestDialog().cancel();
        pick(b.pulsePicker, 88);
        b.mTvSave.performClick();
        await(bp.dataLoader);
        assertEquals(1, count());
        // Cancelling both pickers keeps the original date, but rebuilding it to the minute drops
        // the 1000 ms, so the saved time is 0.
        assertEquals(0, record(id).time);
        assertEquals(88, record(id).pulse);
        // Only the pulse changed; the systolic stays as stored.
        assertEquals(118, record(id).systolic);
        assertEquals(Activity.RESULT_OK, shadowOf(bp).getResultCode());
    }

    @Test
    public void deleteAfterConfirm() throws Exception {
        long id = insert(118, 75, 60, 0, 1000);
        // The record read back from the table is passed as the extra, so the screen has an
        // existing row to delete.
        BPActivity bp = entry(new Intent(RuntimeEnvironment.getApplication(), BPActivity.class).putExtra("blood_pressure", record(id)));
        shadowOf(bp).clickMenuItem(R.id.menu_delete);
        // The menu item alone only shows the confirmation.
        assertEquals(1, count());
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvOK).performClick();
        await(bp.dataLoader);
        assertEquals(0, count());
        assertEquals(Activity.RESULT_OK, shadowOf(bp).getResultCode());
        assertTrue(bp.isFinishing());
    }

    @Test
    public void historyListsNewestFirstOpensDeletesAndReportsChange() throws Exception {
        for (int i = 0; i < 4; i++) {
            // Systolic runs from 110 to 113 with rising times, so the newest reading is 113.
            insert(110 + i, 70, 60, 0, 1000 + i);
        }
        BPTrackerActivity activity = tracker();
        ((ActivityBPTrackerBinding) activity.binding).mViewAllHistory.performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BPHistoryActivity.class.getName(), started.getComponent().getClassName());

        BPHistoryActivity history = Robolectric.buildActivity(BPHistoryActivity.class, started).setup().get();
        await(history.presenter);
        assertEquals(4, history.adapter.getItemCount());
        BPAdapter.BPViewHolder first = (BPAdapter.BPViewHolder) row(history.recyclerView, 0);
        // History lists the newest reading first.
        assertEquals("113", first.systolicText.getText().toString());
        first.content.performClick();
        Intent open = shadowOf(history).getNextStartedActivityForResult().intent;
        assertEquals(113, ((BloodPressureRecord) open.getParcelableExtra("blood_pressure")).systolic);

        ((BPAdapter.BPViewHolder) row(history.recyclerView, 3)).editImage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvOK).performClick();
        await(history.presenter);
        assertEquals(3, count());
        assertEquals(3, history.adapter.getItemCount());
        // Leaving after a deletion reports RESULT_OK.
        history.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
    }

    @Test
    public void analysisShowsMaxMinPieAndList() throws Exception {
        BPAnalysisActivity empty = Robolectric.buildActivity(BPAnalysisActivity.class).setup().get();
        // An analysis screen opened on an empty table shows the no-data view and zero maxima.
        await(empty.loader);
        assertEquals(View.VISIBLE, ((BPAnalysisBinding) empty.binding).mViewNoData.getVisibility());
        assertEquals("0", ((BPAnalysisBinding) empty.binding).mTvMaxValueSystolic.getText().toString());

        insert(110, 70, 60, 0, 1000);
        insert(115, 72, 60, 0, 2000);
        insert(150, 95, 80, 3, 3000);
        BPTrackerActivity activity = tracker();
        ((ActivityBPTrackerBinding) activity.binding).mViewAnalysis.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        BPAnalysisActivity analysis = Robolectric.buildActivity(BPAnalysisActivity.class, started).setup().get();
        await(analysis.loader);
        BPAnalysisBinding b = (BPAnalysisBinding) analysis.binding;
        // Max and Min are taken per column across the three readings: 150/95 and 110/70.
        assertEquals("150", b.mTvMaxValueSystolic.getText().toString());
        assertEquals("95", b.mTvMaxValueDiastolic.getText().toString());
        assertEquals("110", b.mTvMinValueSystolic.getText().toString());
        assertEquals("70", b.mTvMinValueDiastolic.getText().toString());
        PieDataSet set = (PieDataSet) analysis.pieChart.getData().getDataSetByIndex(0);
        assertEquals(2, set.getEntryCount());
        // The pie has one slice per category present: first Normal with two readings, then
        // category 3 with one.
        assertEquals(2f, set.getEntryForIndex(0).getY(), 0f);
        assertEquals("Normal", set.getEntryForIndex(0).getLabel());
        assertEquals(1f, set.getEntryForIndex(1).getY(), 0f);
        assertEquals(2, analysis.adapter.getItemCount());
        // The list also has one row per category present; row 1 is category 3, titled Hypertension
        // stage 2.
        assertEquals("Hypertension stage 2", text(row(analysis.recyclerView, 1).itemView, R.id.mTvResult));
        assertEquals(View.GONE, b.mViewNoData.getVisibility());
    }

    @Test
    public void categoryHelpOpensKnowledgeArticle() throws Exception {
        BPActivity bp = entry(new Intent(RuntimeEnvironment.getApplication(), BPActivity.class));
        ((ActivityBPBinding) bp.binding).mTvResult.performClick();
        BpTypeDialog dialog = (BpTypeDialog) ShadowDialog.getLatestDialog();
        // The help dialog lists the six categories, -1 through 4.
        assertEquals(6, dialog.recyclerView.getAdapter().getItemCount());
        row(dialog.recyclerView, 2).itemView.performClick();
        Intent started = shadowOf(bp).getNextStartedActivity();
        assertEquals(KnowledgeActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(started.getParcelableExtra("topic_value"));
        // Choosing an article starts KnowledgeActivity with a topic extra and closes the dialog.
        assertFalse(dialog.isShowing());
    }

    static List<String> exported(Activity activity) throws Exception {
        // The tracker and the analysis screen both write to this same file name in the files
        // directory.
        return Files.readAllLines(new File(activity.getFilesDir(), "Blood pressure.csv").toPath());
    }

    static void assertShared(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI must carry the app's own file provider authority.
        assertEquals(BaseApplication.FILE_PROVIDER_AUTHORITY, uri.getAuthority());
    }

    @Test
    public void trackerAndAnalysisExportCsvAndShareIt() throws Exception {
        insert(118, 75, 60, 0, 1000);
        BPTrackerActivity activity = tracker();
        shadowOf(activity).clickMenuItem(R.id.menu_export_file);
        await(activity.presenter);
        // Every column is exported in table order, quoted, including id, measureState and the
        // empty notes field.
        assertEquals(Arrays.asList(
                "\"id\",\"age\",\"bpm\",\"gender\",\"systolic\",\"diastolic\",\"pulse\",\"result\",\"notes\",\"time\",\"measureState\"",
                "\"1\",\"0\",\"0\",\"0\",\"118\",\"75\",\"60\",\"0\",\"\",\"1000\",\"0\""), exported(activity));
        assertShared(activity);

        BPAnalysisActivity analysis = Robolectric.buildActivity(BPAnalysisActivity.class).setup().get();
        // The load is awaited before the menu click, so the second await below waits on the export
        // the click queues.
        await(analysis.loader);
        shadowOf(analysis).clickMenuItem(R.id.menu_export_file);
        await(analysis.loader);
        // The same single reading again gives a header plus one row.
        assertEquals(2, exported(analysis).size());
        assertShared(analysis);
    }

    @Test
    public void ratingPromptOnEverySecondNewRecordVisit() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BPActivity.class);
        // Each entry call opens a new visit: the first shows no rating prompt, and the second
        // shows it.
        BPActivity first = entry(intent);
        assertFalse(first.rateDialog.isShowing());
        BPActivity second = entry(intent);
        assertTrue(second.rateDialog.isShowing());
        // The counter stored under USER_EXPERIENCE counts both visits; fresh cleared the
        // preferences, so it started at zero.
        assertEquals(2, PreferenceStore.getInstance(second).getInt("USER_EXPERIENCE", 0));
    }
}
