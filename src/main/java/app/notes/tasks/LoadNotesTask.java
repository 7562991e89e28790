/*
 * Reads every stored note into the task's own list in doInBackground. Then run appends them to the
 * notes screen's list and refreshes its adapter.
 */
package app.notes.tasks;

import android.view.View;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.note.NotesActivity;

import java.util.ArrayList;

import app.data.DatabaseHelper;

import tasks.TaskRunner;

public final class LoadNotesTask extends TaskRunner.BackgroundTask {

    public final NotesActivity activity;
    public ArrayList notes = new ArrayList();

    public LoadNotesTask(NotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (notes != null && !activity.isFinishing()) {
            activity.resultOk = true;
            // This appends without clearing, so entries already in activity.notes stay. When no
            // notes exist at all, addLayout becomes visible.
            activity.notes.addAll(notes);
            activity.adapter.notifyDataSetChanged();
            activity.addLayout.setVisibility(activity.notes.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void doInBackground() {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(activity);
        notes.addAll(databaseHelper.getNotes());
    }
}
