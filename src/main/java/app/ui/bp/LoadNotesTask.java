/*
 * Loads the note list for the BPActivity and marks the notes already attached to the record being
 * edited. On first use the background step seeds the Note table from the notes_default string
 * array. It then reads all notes through DatabaseHelper and flags the matches. Unless the activity
 * is finishing, run swaps them into the activity's list and refreshes its adapter.
 */
package app.ui.bp;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.BPActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.NoteItem;

import tasks.TaskRunner;

import app.prefs.PreferenceStore;

import app.data.DatabaseHelper;

public class LoadNotesTask extends TaskRunner.BackgroundTask {

    public ArrayList<NoteItem> notes;
    public final BPActivity activity;

    public LoadNotesTask(BPActivity activity) {
        notes = new ArrayList<>();
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        DatabaseHelper helper = DatabaseHelper.getInstance(activity);
        // seed the default notes on first use
        if (PreferenceStore.getInstance(activity).getInt("INIT_NOTE_TIMES", 0) == 0) {
            for (String note : activity.getResources().getStringArray(R.array.notes_default)) {
                ContentValues values = new ContentValues();
                values.put("content", note);
                ((SQLiteDatabase) helper.database).insert("Note", null, values);
            }
            PreferenceStore.getInstance(activity).putInt("INIT_NOTE_TIMES", 1);
        }

        notes.addAll(helper.getNotes());

        if (activity.record != null) {
            if (activity.record.notes != null && !TextUtils.isEmpty((activity.record.notes))) {
                // Stored notes have the form "#After meal#Rest", which splits into "", "After
                // meal" and "Rest"; a note is selected only when its content equals one of these
                // exactly.
                List<String> items = Arrays.asList((activity.record.notes).split("#"));

                for (NoteItem i : notes) {
                    if (items.contains(i.content)) {
                        i.selected = true;
                    }
                }
            }
        }
    }


    @Override
    public void run() {
        if (notes != null && (!(activity).isFinishing())) {
            activity.notes.clear();
            activity.notes.addAll(notes);
            (activity).adapter.notifyDataSetChanged();
        }
    }
}
