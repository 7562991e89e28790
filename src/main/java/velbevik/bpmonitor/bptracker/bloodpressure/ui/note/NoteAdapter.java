/*
 * Supplies note rows to a RecyclerView, inflating one item layout per holder and filling its text
 * view with the content of the note at the bound position. The adapter keeps the list it was given
 * by reference, so whoever owns that list decides what is shown. Each holder also routes clicks on
 * its remove icon to a ClickDispatcher built from the holder and the code 9.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.note;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseRecyclerAdapter;
import app.ui.BaseViewHolder;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import app.alarm.ClickDispatcher;

import java.util.List;

import model.NoteItem;

public final class NoteAdapter extends BaseRecyclerAdapter {
    public NoteItemListener listener;
    /**
     * The same list object the caller passed in, not a copy, so changes the caller makes to it
     * show up in this adapter.
     */
    public List<NoteItem> items;

    public NoteAdapter(Context context, List<NoteItem> items, NoteItemListener listener) {
        super(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a position in it.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_note, parent, false);
        return new NoteViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates NoteViewHolder instances.
        NoteViewHolder itemHolder = (NoteViewHolder) holder;

        NoteItem data = items.get(position);
        itemHolder.contentText.setText(data.content);
    }

    public final class NoteViewHolder extends BaseViewHolder {
        public AppCompatTextView contentText;

        public NoteViewHolder(View view) {
            super(view);
            contentText = view.findViewById(R.id.mTvContent);
            AppCompatImageView removeImageView = view.findViewById(R.id.mImgRemove);
            // The holder itself goes to the dispatcher along with the code 9, so the click handler
            // can reach this holder and its adapter.
            removeImageView.setOnClickListener(new ClickDispatcher(this, 9));
        }

        /** The adapter this holder belongs to. */
        public NoteAdapter adapter() {
            return NoteAdapter.this;
        }
    }

    /**
     * Adds no methods to OnItemClickListener; it only gives the adapter's listener its own type.
     */
    public interface NoteItemListener extends OnItemClickListener {

    }
}
