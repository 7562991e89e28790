/*
 * Saves a new note to the database in doInBackground. Then run appends that note to the notes
 * screen's list and refreshes its adapter.
 */
package app.notes.tasks;

import android.view.View;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.note.NotesActivity;

import app.data.DatabaseHelper;

import model.NoteItem;

import tasks.TaskRunner;

public final class AddNoteTask extends TaskRunner.BackgroundTask {

    public final NotesActivity activity;
    public final String title;
    /**
     * Null until doInBackground creates it; run skips the UI update while it is null.
     */
    public NoteItem note;

    public AddNoteTask(NotesActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public final void doInBackground() {
        note = new NoteItem();
        // The text passed as title becomes the note's content.
        note.content = title;
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(activity);
        databaseHelper.insertNote(note);
    }

    @Override
    public final void run() {
        // This is skipped once the activity is finishing. After the add the list is never empty,
        // so addLayout ends up hidden.
        if (note != null && !activity.isFinishing()) {
            activity.notes.add(note);
            activity.adapter.notifyDataSetChanged();
            activity.addLayout.setVisibility(activity.notes.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
