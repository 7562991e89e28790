/*
 * Saves a new blood pressure reading built from the BPActivity's current values. The background
 * step stores systolic, diastolic and pulse as preference defaults, turns the chosen date and time
 * into a timestamp, joins the selected notes into one string and inserts a row into the
 * BloodPressure table. Afterwards, unless the activity is finishing, run goes through the
 * activity's ad step, then returns RESULT_OK and closes it.
 */
package app.ui.bp;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.BPActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

import model.BloodPressureRecord;
import model.NoteItem;

import tasks.TaskRunner;

import app.prefs.PreferenceStore;

import app.data.DatabaseHelper;

public class InsertReadingTask extends TaskRunner.BackgroundTask {

    public final BPActivity activity;

    public InsertReadingTask(BPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        BloodPressureRecord reading = new BloodPressureRecord();
        reading.systolic = activity.systolic;
        reading.diastolic = activity.diastolic;
        reading.pulse = activity.pulse;
        reading.result = activity.categoryIndex;

        PreferenceStore.getInstance(activity).putInt("DEFAULT_SYSTOLIC", (activity).systolic);
        PreferenceStore.getInstance(activity).putInt("DEFAULT_DIASTOLIC", (activity).diastolic);
        PreferenceStore.getInstance(activity).putInt("DEFAULT_PULSE", (activity).pulse);

        // Month is zero-based and seconds and milliseconds are zero, so 2018, 0, 12, 9, 5 is
        // 09:05:00 on 12 January 2018 in the default time zone.
        Calendar cal = new GregorianCalendar((activity).year, (activity).month,
                (activity).day, (activity).hour,
                (activity).minute);
        reading.time = cal.getTimeInMillis();

        String notes = "";
        for (int i = 0; i < activity.notes.size(); i++) {
            NoteItem tmp = (NoteItem) (activity.notes.get(i));
            if (tmp.selected) {
                // Each selected note is trimmed and prefixed with '#': notes "After meal" and
                // "Rest" give "#After meal#Rest", and no selection gives an empty string.
                notes = notes.concat("#").concat(tmp.content.trim());
            }
        }
        reading.notes = notes;

        DatabaseHelper helper = DatabaseHelper.getInstance(activity);
        ContentValues values = DatabaseHelper.toBloodPressureValues(reading);
        reading.id = ((SQLiteDatabase) helper.database).insert("BloodPressure", null, values);
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.runAfterAd(() -> { activity.setResult(Activity.RESULT_OK, activity.getIntent()); activity.finish(); });
        }
    }
}
