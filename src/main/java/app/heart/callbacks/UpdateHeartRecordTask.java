/*
 * Writes the edited fields of the loaded record back to the Heart table, then after an ad closes
 * the screen with RESULT_OK. doInBackground copies rate, time, gender, age and selected notes into
 * the activity's record and updates the row with the same id.
 */
package app.heart.callbacks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartActivity;
import app.data.DatabaseHelper;
import app.binding.HeartLayoutBinding;
import model.HeartRecord;
import model.NoteItem;
import tasks.TaskRunner;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Objects;

public final class UpdateHeartRecordTask extends TaskRunner.BackgroundTask {
    public final HeartActivity activity;

    public UpdateHeartRecordTask(HeartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doInBackground() {
        // The record must not be null; HeartClickListener runs this task only when one is loaded.
        HeartRecord heartRecord = activity.heartRecord;
        // The in-memory record is changed before the write, so the activity sees the new values
        // even if the update fails.
        heartRecord.bpm = activity.selectedHeartRate;
        GregorianCalendar gregorianCalendar = new GregorianCalendar(activity.year, activity.month, activity.day, activity.hour, activity.minute);
        activity.heartRecord.time = gregorianCalendar.getTimeInMillis();
        activity.heartRecord.gender = ((HeartLayoutBinding) activity.binding).mPickerGender.getCurrentPosition();
        activity.heartRecord.age = activity.selectedAge;
        String notes = "";
        ArrayList arrayList = activity.notes;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            NoteItem item = (NoteItem) it.next();
            if (item.selected) {
                // Notes use the same '#'-joined format as on insert, which is what LoadNotesTask
                // splits.
                notes = new StringBuilder(notes).append("#").append(item.content.trim()).toString();
            }
        }

        activity.heartRecord.notes = notes;
        DatabaseHelper helper = DatabaseHelper.getInstance(activity);
        HeartRecord record = this.activity.heartRecord;
        Objects.requireNonNull(helper);
        // The id selects the row; a record without an id would throw when it is turned into text.
        Long id = record.id;
        ContentValues values = DatabaseHelper.toHeartValues(record);
        ((SQLiteDatabase) helper.database).update("Heart", values, "id = ?", new String[]{id.toString()});
    }

    @Override
    public final void run() {
        if (!activity.isFinishing()) {
            // The RESULT_OK makes the tracker screen reload its data.
            activity.runAfterAd(() -> { activity.setResult(HeartActivity.RESULT_OK, activity.getIntent()); activity.finish(); });
        }
    }
}
