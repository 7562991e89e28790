/*
 * Saves a new heart reading from the entry screen's fields, then after an ad closes the screen
 * with RESULT_OK. doInBackground gathers rate, age, gender, time and selected notes, saves age and
 * gender as preferences, and inserts one row into Heart.
 */
package app.heart.callbacks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartActivity;
import app.data.DatabaseHelper;
import app.binding.HeartLayoutBinding;
import model.NoteItem;
import app.prefs.PreferenceStore;
import tasks.TaskRunner;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Objects;

public final class InsertHeartRecordTask extends TaskRunner.BackgroundTask {
    public final HeartActivity activity;

    public InsertHeartRecordTask(HeartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doInBackground() {
        float bpm = activity.selectedHeartRate;
        // Gender comes from the wheel, since no record exists for a new entry to hold it.
        int gender = ((HeartLayoutBinding) activity.binding).mPickerGender.getCurrentPosition();
        int age = activity.selectedAge;
        // Age and gender are saved under DEFAULT_AGE and DEFAULT_GENDER.
        PreferenceStore.getInstance(activity).putInt("DEFAULT_AGE", this.activity.selectedAge);
        PreferenceStore.getInstance(this.activity).putInt("DEFAULT_GENDER", ((HeartLayoutBinding) this.activity.binding).mPickerGender.getCurrentPosition());
        // Seconds and milliseconds are zero, and month is zero-based as in Calendar.
        GregorianCalendar gregorianCalendar = new GregorianCalendar(activity.year, activity.month, activity.day, activity.hour, activity.minute);
        long time = gregorianCalendar.getTimeInMillis();
        String notes = "";
        ArrayList arrayList = this.activity.notes;
        Iterator it = arrayList.iterator();

        while (it.hasNext()) {
            NoteItem item = (NoteItem) it.next();
            if (item.selected) {
                // Each selected note is trimmed and prefixed with '#', so "Rest" and "After meal"
                // give "#Rest#After meal"; with none selected the text stays empty.
                notes = new StringBuilder(notes).append("#").append(item.content.trim()).toString();
            }
        }

        DatabaseHelper helper = DatabaseHelper.getInstance(this.activity);
        Objects.requireNonNull(helper);
        // Columns are put individually here, while update uses DatabaseHelper.toHeartValues, so
        // both must keep the same column names.
        ContentValues values = new ContentValues();
        values.put("age", Integer.valueOf(age));
        values.put("gender", Integer.valueOf(gender));
        values.put("bpm", Float.valueOf(bpm));
        values.put("time", Long.valueOf(time));
        values.put("notes", notes);
        ((SQLiteDatabase) helper.database).insert("Heart", null, values);
    }

    @Override
    public final void run() {
        if (!activity.isFinishing()) {
            // The RESULT_OK is what makes the tracker screen reload its data.
            activity.runAfterAd(() -> { activity.setResult(HeartActivity.RESULT_OK, activity.getIntent()); activity.finish(); });
        }
    }
}
