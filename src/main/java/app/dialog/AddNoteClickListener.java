/*
 * Handles taps on the add-note dialog's two buttons. An instance built with action 0 checks the
 * trimmed text and, when a listener is set, queues an AddNoteTask on the owning activity's
 * dataLoader and then closes the dialog. Any other action only closes it.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;

import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.note.NotesActivity;

import app.notes.tasks.AddNoteTask;

public final class AddNoteClickListener implements View.OnClickListener {
    // 0 saves the note, anything else cancels
    public final int action;
    public final AddNoteDialog dialog;

    public AddNoteClickListener(final AddNoteDialog dialog, final int action) {
        this.action = action;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(final View v) {
        switch (action) {
            case 0:
                // Trimming first means text made only of spaces counts as empty and is rejected
                // below; for example "   " becomes "".
                final String note = dialog.noteInput.getText().toString().trim();
                if (TextUtils.isEmpty(note)) {
                    // The error joins two resource strings with a space, and the dialog stays open
                    // so the user can correct the text.
                    dialog.noteInput.setError(String.format("%s %s", dialog.getContext().getString(R.string.string_note), dialog.getContext().getString(R.string.string_text_error_empty)));
                } else {
                    // With a null listener a valid note is neither saved nor closed, so the dialog
                    // stays open.
                    if (dialog.listener != null ) {
                        // This cast assumes the listener is a NotesActivity; any other listener
                        // type throws ClassCastException here.
                        NotesActivity activity = (NotesActivity) dialog.listener;
                        activity.dataLoader.execute(new AddNoteTask(activity, note));
                        dialog.dismiss();
                    }
                }
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
