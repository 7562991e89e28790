/*
 * Exercises the BMI tracker screen and its calculator against a real SQLite database, and provides
 * the static helpers that BmiRulesTest imports. Tests seed rows with insert, build the tracker
 * with tracker(), which waits for its task runner, and read rows back with row and count.
 * Background work is synchronised through await, which drains the executor and then the main
 * looper. A test that starts another activity builds it from the recorded intent and, where the
 * tracker must reload, feeds its result back.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.bmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;
import org.robolectric.RuntimeEnvironment;

import com.github.mikephil.charting.data.BarDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import databinding.ActivityBmiTrackerBinding;
import app.data.DatabaseHelper;
import marker.BalloonMarker;
import model.BmiRecord;
import tasks.TaskRunner;
import velbevik.bpmonitor.bptracker.bloodpressure.R;

@RunWith(RobolectricTestRunner.class)
public class BmiTrackerTest {

    @Before
    public void freshDatabase() throws Exception {
        // Resetting the helper gives each test a new database, so counts and row ids start from
        // empty.
        DatabaseHelper.sInstance = null;
        // FileProvider caches each authority's roots statically; every test has its own files dir.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection is needed; clearing the map makes the roots be
        // worked out again for this test.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    static SQLiteDatabase db() {
        // The helper's database is cast to SQLiteDatabase so tests can insert and query the BMI
        // table directly, without going through the app's loaders.
        return (SQLiteDatabase) DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).database;
    }

    static long insert(float bmi, float weight, float height) {
        BmiRecord record = new BmiRecord();
        record.bmi = bmi;
        record.weight = weight;
        record.height = height;
        // Every seeded row shares one fixed timestamp, so no check depends on time order between
        // them.
        record.time = 1700000000000L;
        // Returns the new row id, which tests use to look the row up again; SQLiteDatabase.insert
        // returns -1 if the insert fails.
        return db().insert("BMI", null, DatabaseHelper.toBmiValues(record));
    }

    /** Waits for the loader's queued tasks, then runs their main-thread part. */
    static void await(TaskRunner loader) throws Exception {
        // get() blocks until the empty task has run, which the tests take as the sign that earlier
        // queued work is done. Idling afterwards runs the callbacks that work posted to the main
        // thread.
        loader.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static BMITrackerActivity tracker() throws Exception {
        BMITrackerActivity activity = Robolectric.buildActivity(BMITrackerActivity.class).setup().get();
        await(activity.taskRunner);
        return activity;
    }

    static float[] row(String where, String... args) {
        // The caller's clause is pasted after WHERE, with args bound to its ? marks; row("1")
        // matches every row and returns the first.
        try (Cursor c = db().rawQuery("SELECT bmi, weight, height FROM BMI WHERE " + where, args)) {
            // Returns bmi, weight and height in that order, or null when no row matches.
            return c.moveToFirst() ? new float[]{c.getFloat(0), c.getFloat(1), c.getFloat(2)} : null;
        }
    }

    static long count() {
        return android.database.DatabaseUtils.queryNumEntries(db(), "BMI");
    }

    @Test
    public void trackerShowsSummaryBarsAndList() throws Exception {
        insert(18.5f, 50f, 164f);
        insert(27.4f, 80.6f, 172f);
        BMITrackerActivity activity = tracker();
        ActivityBmiTrackerBinding b = (ActivityBmiTrackerBinding) activity.binding;
        assertEquals("Weight & BMI", activity.toolbar.getTitle().toString());
        // 80.6 shows as "80" and 27.4 as "27", so the summary drops the fraction rather than
        // rounding it.
        assertEquals("80", b.mTvMaxWeight.getText().toString());
        assertEquals("50", b.mTvMinWeight.getText().toString());
        assertEquals("27", b.mTvMaxBMI.getText().toString());
        assertEquals("18", b.mTvMinBMI.getText().toString());
        BarDataSet set = (BarDataSet) activity.barChart.getData().getDataSetByIndex(0);
        assertEquals(2, set.getEntryCount());
        // Bars follow the inserted order: index 1 is the second record, 27.4.
        assertEquals(27.4f, set.getEntryForIndex(1).getY(), 0.001f);
        // Each bar takes a blood pressure category colour for its BMI band: underweight uses the
        // hypotension colour and overweight the elevated one.
        assertEquals(Arrays.asList(ContextCompat.getColor(activity, R.color.color_category_hypotension),
                ContextCompat.getColor(activity, R.color.color_category_elevate)), set.getColors());
        assertEquals(Arrays.asList("Underweight", "Overweight"), ((BalloonMarker) activity.barChart.getMarker()).labels);
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.barChart.getVisibility());
        assertEquals(View.GONE, b.mViewNoData.getVisibility());
    }

    @Test
    public void emptyTrackerShowsNoData() throws Exception {
        BMITrackerActivity activity = tracker();
        ActivityBmiTrackerBinding b = (ActivityBmiTrackerBinding) activity.binding;
        assertEquals(View.VISIBLE, b.mViewNoData.getVisibility());
        // With no rows the chart is INVISIBLE rather than GONE, so it keeps its place in the
        // layout.
        assertEquals(View.INVISIBLE, activity.barChart.getVisibility());
        assertEquals("0", b.mTvMaxBMI.getText().toString());
        assertEquals(0, activity.adapter.getItemCount());
    }

    @Test
    public void addButtonOpensCalculatorWhichSavesAndTrackerReloads() throws Exception {
        BMITrackerActivity activity = tracker();
        // the add button's icon stands apart from the button
        assertNotEquals(activity.fab.getBackgroundTintList().getDefaultColor(), activity.fab.getImageTintList().getDefaultColor());
        activity.fab.performClick();
        // The add button starts the calculator for a result, which is what lets the tracker reload
        // when the calculator returns.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BMIActivity.class.getName(), started.getComponent().getClassName());

        BMIActivity calc = Robolectric.buildActivity(BMIActivity.class, started).setup().get();
        calc.weightValue.setText("70");
        calc.heightValue.setText("175");
        ((databinding.ActivityBmiBinding) calc.binding).mTvCalculator.performClick();
        await(calc.presenter);
        assertTrue(calc.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(calc).getResultCode());
        // 70 / (1.75 × 1.75) ≈ 22.86; weight and height are stored as typed, in kilograms and
        // centimetres.
        float[] saved = row("1");
        assertEquals(70f / (1.75f * 1.75f), saved[0], 0.001f);
        assertEquals(70f, saved[1], 0f);
        assertEquals(175f, saved[2], 0f);

        // Handing RESULT_OK back to the tracker, as the system would, queues a reload on its task
        // runner.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent());
        await(activity.taskRunner);
        assertEquals(1, activity.records.size());
        assertEquals(1, activity.adapter.getItemCount());
    }

    @Test
    public void tappedRecordOpensWithValuesAndCalculateUpdatesIt() throws Exception {
        long id = insert(27.0f, 80f, 172f);
        BMITrackerActivity activity = tracker();
        // Without a measure and layout pass the RecyclerView has no child views, and
        // findViewHolderForAdapterPosition would return null.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1000, 2000);
        ((BMIAdapter.BMIViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(0)).content.performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;

        BMIActivity calc = Robolectric.buildActivity(BMIActivity.class, started).setup().get();
        // The stored floats come back as their Java text, so 80 shows as "80.0".
        assertEquals("80.0", calc.weightValue.getText().toString());
        assertEquals("172.0", calc.heightValue.getText().toString());
        calc.weightValue.setText("75");
        ((databinding.ActivityBmiBinding) calc.binding).mTvCalculator.performClick();
        await(calc.presenter);
        // Still one row, so an opened record is updated in place rather than inserted again. With
        // the height unchanged, 75 / (1.72 × 1.72) ≈ 25.35.
        assertEquals(1, count());
        float[] updated = row("id = ?", String.valueOf(id));
        assertEquals(75f, updated[1], 0f);
        assertEquals(75f / (1.72f * 1.72f), updated[0], 0.001f);
        assertEquals(Activity.RESULT_OK, shadowOf(calc).getResultCode());
    }

    @Test
    public void deleteAsksForConfirmationThenRemovesTheRecord() throws Exception {
        insert(22f, 70f, 178f);
        BMIActivity calc;
        // Reads the seeded row through the app's cursor wrapper into the record the calculator
        // takes under the "bmi" extra.
        try (Cursor c = db().query("BMI", null, null, null, null, null, null);
             db.RecordCursor rc = new db.RecordCursor(c)) {
            rc.moveToFirst();
            calc = Robolectric.buildActivity(BMIActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), BMIActivity.class).putExtra("bmi", rc.getBmiRecord())).setup().get();
        }
        shadowOf(calc).clickMenuItem(R.id.menu_delete);
        // The menu item only opens the confirmation; the row survives until OK is tapped.
        assertEquals(1, count());
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvOK).performClick();
        await(calc.presenter);
        assertEquals(0, count());
        assertEquals(Activity.RESULT_OK, shadowOf(calc).getResultCode());
        assertTrue(calc.isFinishing());
    }

    @Test
    public void exportWritesBmiTableAsCsvAndOffersIt() throws Exception {
        insert(22f, 70f, 178f);
        BMITrackerActivity activity = tracker();
        shadowOf(activity).clickMenuItem(R.id.menu_export_file);
        await(activity.taskRunner);
        // The export goes to BMI.csv in the app's files directory: one header line, then one line
        // per row.
        List<String> lines = Files.readAllLines(new File(activity.getFilesDir(), "BMI.csv").toPath());
        assertEquals(2, lines.size());
        assertTrue(lines.get(0), lines.get(0).contains("\"bmi\",\"weight\",\"height\",\"time\""));
        // Every field is quoted, and whole floats are written without a decimal part.
        assertTrue(lines.get(1), lines.get(1).contains("\"22\",\"70\",\"178\""));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent, whose stream is a content URI rather than a file
        // path.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }
}
