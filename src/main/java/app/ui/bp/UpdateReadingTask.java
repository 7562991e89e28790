/*
 * Rewrites the BPActivity's existing record from its current values and saves it over the row with
 * the same id in the BloodPressure table. Then, unless the activity is finishing, run goes through
 * the ad step before returning RESULT_OK and closing. Unlike InsertReadingTask it stores no
 * preference defaults.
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

import app.data.DatabaseHelper;

public class UpdateReadingTask extends TaskRunner.BackgroundTask {

    public final BPActivity activity;

    public UpdateReadingTask(BPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInBackground() {

        // The record must be non-null, and the save button picks this task only in that case. The
        // record is changed in place, so the activity's record object already holds the new values
        // when the database update runs.
        activity.record.systolic = activity.systolic;
        activity.record.diastolic = activity.diastolic;
        activity.record.pulse = activity.pulse;
        activity.record.result = activity.categoryIndex;

        Calendar cal = new GregorianCalendar((activity).year, (activity).month,
                (activity).day, (activity).hour,
                (activity).minute);
        activity.record.time = cal.getTimeInMillis();

        // Notes are joined as in InsertReadingTask, with each selected note trimmed and prefixed
        // with '#'.
        String notes = "";
        for (int i = 0; i < activity.notes.size(); i++) {
            NoteItem tmp = (NoteItem) (activity.notes.get(i));
            if (tmp.selected) {
                notes = notes.concat("#").concat(tmp.content.trim());
            }
        }
        activity.record.notes = notes;

        DatabaseHelper helper = DatabaseHelper.getInstance(activity);
        BloodPressureRecord reading = activity.record;
        Long id = reading.id;
        ContentValues values = DatabaseHelper.toBloodPressureValues(reading);
        ((SQLiteDatabase) helper.database).update("BloodPressure", values, "id = ?", new String[]{id.toString()});
    }

    @Override
    public void run() {
        if (!(activity).isFinishing()) {
            activity.runAfterAd(() -> { activity.setResult(Activity.RESULT_OK, activity.getIntent()); activity.finish(); });
        }
    }
}
