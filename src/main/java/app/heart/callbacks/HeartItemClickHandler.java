/*
 * Forwards clicks from one row of the heart record list to the adapter's listener, either as an
 * edit or delete on the row's button or as a plain item click.
 */
package app.heart.callbacks;

import android.view.View;

import app.ui.BaseRecyclerAdapter;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartRecordAdapter;

public final class HeartItemClickHandler implements View.OnClickListener {
    public final HeartRecordAdapter.HeartRecordViewHolder holder;
    /**
     * 0 marks the row's edit or delete button; any other value marks a click on the whole row.
     */
    public final int kind;

    public HeartItemClickHandler(HeartRecordAdapter.HeartRecordViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                HeartRecordAdapter.HeartRecordViewHolder holder = this.holder;
                HeartRecordAdapter adapter = holder.adapter;
                // With no listener set, the click is ignored.
                if (adapter.listener != null) {
                    // The same button acts as edit or delete depending on the adapter's
                    // showEditButton flag.
                    if (adapter.showEditButton) {
                        // getAdapterPosition() supplies the holder's current position, taken at click time rather
                        // than bind time.
                        adapter.listener.onEditClick(holder.getAdapterPosition());
                    } else {
                        adapter.listener.onDeleteClick(holder.getAdapterPosition());
                    }
                }
                break;
            default:
                holder = this.holder;
                BaseRecyclerAdapter.OnItemClickListener listener = holder.adapter.listener;
                if (listener != null) {
                    // The row's content view is passed along with its current position.
                    listener.onItemClick(holder.getAdapterPosition(), holder.contentView);
                }
        }
    }
}
