/*
 * Flips a note's selected flag on tap and asks activity.adapter to rebind that position; the
 * position must index activity.notes, the list the shown rows come from.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.bp;

import android.view.View;

import model.NoteItem;

public final class NoteToggleListener implements NoteAdapter.NoteItemListener {
    public final BPActivity activity;

    public NoteToggleListener(BPActivity context) {
        this.activity = context;
    }

    @Override
    public void onItemClick(int position, View v) {
        ((NoteItem) activity.notes.get(position)).selected = !((NoteItem) activity.notes.get(position)).selected;
        activity.adapter.notifyItemChanged(position);
    }


}
