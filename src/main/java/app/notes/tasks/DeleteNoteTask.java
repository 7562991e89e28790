/*
 * Deletes the note at a list position from the Note table in doInBackground. Then run removes the
 * same position from the notes screen's list, sets resultOk and refreshes the adapter.
 */
package app.notes.tasks;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.data.DatabaseHelper;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.note.NotesActivity;

import model.NoteItem;

import tasks.TaskRunner;

public final class DeleteNoteTask extends TaskRunner.BackgroundTask {

    public final NotesActivity activity;
    public final int position;

    public DeleteNoteTask(NotesActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void doInBackground() {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(activity);
        // position must index the same note in both steps. If the list changes in between, run
        // removes a different item or throws IndexOutOfBoundsException. A null id makes toString
        // throw NullPointerException.
        NoteItem item = (NoteItem) activity.notes.get(position);
        Long id = item.id;
        ((SQLiteDatabase) databaseHelper.database).delete("Note", "id  = ?", new String[]{id.toString()});
    }

    @Override
    public final void run() {
        if (!activity.isFinishing()) {
            activity.resultOk = true;
            activity.notes.remove(position);
            activity.adapter.notifyDataSetChanged();
            activity.addLayout.setVisibility(activity.notes.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
