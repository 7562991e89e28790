package app.ui.bp;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.BPActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

import model.BloodPressureRecord;
import model.NoteItem;

import tasks.AdLoader;

import prefs.PreferenceStore;

import database.DatabaseHelper;

public class InsertReadingTask extends AdLoader.AdTask {

    public final BPActivity activity;

    public InsertReadingTask(BPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        BloodPressureRecord reading = new BloodPressureRecord();
        reading.systolic = activity.systolic;
        reading.diastolic = activity.diastolic;
        reading.pulse = activity.pulse;
        reading.category = activity.categoryIndex;

        // The entered values are stored as defaults for the next new reading before the row is
        // written.
        PreferenceStore.getInstance(activity).putInt("DEFAULT_SYSTOLIC", (activity).systolic);
        PreferenceStore.getInstance(activity).putInt("DEFAULT_DIASTOLIC", (activity).diastolic);
        PreferenceStore.getInstance(activity).putInt("DEFAULT_PULSE", (activity).pulse);

        // Month is zero-based here, as the date picker gives it, and seconds are zero.
        Calendar cal = new GregorianCalendar((activity).year, (activity).month,
                (activity).day, (activity).hour,
                (activity).minute);
        reading.time = cal.getTimeInMillis();

        String notes = "";
        // Selected notes are joined with a leading "#" each, e.g. "Rest" and "Walk" give
        // "#Rest#Walk"; none selected gives an empty string.
        for (int i = 0; i < activity.records.size(); i++) {
            NoteItem tmp = (NoteItem) (activity.records.get(i));
            if (tmp.selected) {
                notes = notes.concat("#").concat(tmp.content.trim());
            }
        }
        reading.notes = notes;

        DatabaseHelper helper = DatabaseHelper.getInstance(activity);
        ContentValues values = DatabaseHelper.toContentValues(reading);
        // The returned row id is kept on the reading; insert gives -1 when it fails.
        reading.id = ((SQLiteDatabase) helper.db).insert("BloodPressure", null, values);
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.runAfterAd(new com.google.firebase.components.a_2(this, 6));
        }
    }
}
