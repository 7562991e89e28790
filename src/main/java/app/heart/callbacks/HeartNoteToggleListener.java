/*
 * Toggles a note's selected flag when its row is tapped on the entry screen and redraws only that
 * row.
 */
package app.heart.callbacks;

import android.view.View;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.NoteAdapter;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartActivity;
import model.NoteItem;

public final class HeartNoteToggleListener implements NoteAdapter.NoteItemListener {
    public final HeartActivity activity;

    public HeartNoteToggleListener(HeartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position, View v) {
        ((NoteItem) activity.notes.get(position)).selected = !((NoteItem) activity.notes.get(position)).selected;
        // Redraws only the tapped row so its selection mark changes.
        activity.noteAdapter.notifyItemChanged(position);
    }
}
