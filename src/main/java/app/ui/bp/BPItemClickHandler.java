/*
 * Click handler for a BPAdapter row whose mode picks the action. Mode 0 sends the row position to
 * the listener's edit callback when the adapter is editable, and to its remove callback otherwise.
 * Every other mode reports a plain click with the holder's content. Nothing happens when the
 * adapter has no listener.
 */
package app.ui.bp;

import android.view.View;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.BPAdapter;

public class BPItemClickHandler implements View.OnClickListener {

    public final BPAdapter.BPViewHolder holder;
    public final int mode;

    public BPItemClickHandler(BPAdapter.BPViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            // remove or edit item
            case 0:
                if (holder.adapter.listener != null) {
                    if (holder.adapter.editable) {
                        // The position is read at click time, so it follows the row after earlier
                        // inserts or removals.
                        holder.adapter.listener.onItemEdit(holder.getAdapterPosition());
                    } else {
                        holder.adapter.listener.onItemRemove(holder.getAdapterPosition());
                    }
                }
                break;
            // select item
            default:
                if (holder.adapter.listener != null) {
                    holder.adapter.listener.onItemClick(holder.getAdapterPosition(), holder.content);
                }
                break;
        }
    }
}
