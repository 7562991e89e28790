/*
 * Confirm listener for deleting a note: it keeps the list position and, once the user confirms,
 * queues a DeleteNoteTask on the activity's dataLoader.
 */
package app.actions;

import app.dialog.ConfirmDialog;
import app.notes.tasks.DeleteNoteTask;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.note.NotesActivity;

/**
 * Kind 3: deletes the note at position once its confirm dialog is accepted.
 */
public final class ConfirmAction implements ConfirmDialog.ConfirmListener {
    public final NotesActivity activity;
    public final int position;

    public ConfirmAction(NotesActivity activity, int position, int kind) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        // The position is read at confirm time, so the list must not have shifted since the dialog
        // opened.
        activity.dataLoader.execute(new DeleteNoteTask(activity, position));
    }
}
