/*
 * Loads the note list for the entry screen. doInBackground first seeds the default notes once,
 * reads every note, and marks those named in the loaded record's '#'-joined notes text. run then
 * copies the result into the activity's list and refreshes the adapter.
 */
package app.heart.callbacks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartActivity;
import app.data.DatabaseHelper;
import model.HeartRecord;
import model.NoteItem;
import app.prefs.PreferenceStore;
import tasks.TaskRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class LoadNotesTask extends TaskRunner.BackgroundTask {
    public final HeartActivity activity;
    /**
     * Filled by doInBackground and copied into the activity only in run.
     */
    public ArrayList notes = new ArrayList<>();

    public LoadNotesTask(HeartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doInBackground() {
        DatabaseHelper helper = DatabaseHelper.getInstance(activity);
        PreferenceStore preferenceStore = PreferenceStore.getInstance(activity);
        // Seed the default notes the first time
        if (preferenceStore.getInt("INIT_NOTE_TIMES", 0) == 0) {
            String[] stringArray = activity.getResources().getStringArray(R.array.notes_default);
            for (String note : stringArray) {
                ContentValues cv = new ContentValues();
                cv.put("content", note);
                ((SQLiteDatabase) helper.database).insert("Note", null, cv);
            }
            PreferenceStore.getInstance(activity).putInt("INIT_NOTE_TIMES", 1);
        }
        // Read after the seeding, so a first load already includes the defaults.
        notes.addAll(helper.getNotes());
        HeartRecord r = activity.heartRecord;
        if (r != null) {
            String string = r.notes;
            if (string != null) {
                if (!TextUtils.isEmpty(string)) {
                    // The text splits on '#', so "#Rest#After meal" gives "", "Rest" and "After
                    // meal"; the empty first part matches only a note with empty content.
                    List asList = Arrays.asList(activity.heartRecord.notes.split("#"));
                    Iterator it = notes.iterator();
                    while (it.hasNext()) {
                        NoteItem item = (NoteItem) it.next();
                        if (asList.contains(item.content)) {
                            item.selected = true;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        if (notes != null && !activity.isFinishing()) {
            // The activity's list is refilled in place, then the adapter is told the whole set
            // changed.
            activity.notes.clear();
            activity.notes.addAll(notes);
            activity.noteAdapter.notifyDataSetChanged();
        }
    }
}
