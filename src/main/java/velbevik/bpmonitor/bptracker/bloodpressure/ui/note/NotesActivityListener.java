/*
 * Receives note item clicks for NotesActivity and keeps a reference to it, but its click handler
 * does nothing.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.note;

import android.view.View;

public final class NotesActivityListener implements NoteAdapter.NoteItemListener {

    public final NotesActivity activity;

    public NotesActivityListener(NotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {

    }
}
