/*
 * Shows selectable note chips in a RecyclerView, one row per NoteItem showing its content, with
 * text colour and background drawable switched on the item's selected flag. The adapter never
 * changes selected itself; it renders whatever the flag holds each time a row is bound. Taps on
 * the row body go to a ClickDispatcher created with the holder and code 6, and the holder keeps a
 * reference to its owning adapter.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.bp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import java.util.List;
import java.util.Locale;

import app.alarm.ClickDispatcher;
import app.ui.BaseRecyclerAdapter;
import app.ui.BaseViewHolder;
import model.NoteItem;

public final class NoteAdapter extends BaseRecyclerAdapter {
    /**
     * Held by reference; a null list counts as zero rows.
     */
    public List<NoteItem> items;

    public interface NoteItemListener extends OnItemClickListener {

    }

    public NoteItemListener listener;

    public NoteAdapter(Context context, List<NoteItem> items, NoteItemListener listener) {
        super(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_bp_note, parent, false);
        return new NoteViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final NoteViewHolder viewHolder = (NoteViewHolder) holder;
        final NoteItem item = items.get(position);
        viewHolder.text.setText(String.format(Locale.getDefault(), "%s", item.content));
        // Colour and background are set in both states so that a recycled holder never keeps the
        // other state's look.
        viewHolder.text.setTextColor(ContextCompat.getColor(context, item.selected ? R.color.color_white : R.color.color_text));
        viewHolder.content.setBackgroundResource(item.selected ? R.drawable.bg_heart_note_selected : R.drawable.bg_heart_note_normal);
    }

    public final class NoteViewHolder extends BaseViewHolder {
        public LinearLayout content;
        public AppCompatTextView text;
        /**
         * Same object as NoteAdapter.this for the holder's lifetime.
         */
        public final NoteAdapter adapter = NoteAdapter.this;

        public NoteViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.mViewContent);
            text = itemView.findViewById(R.id.mTvContent);
            AppCompatImageView removeImage = itemView.findViewById(R.id.mImgRemove);
            // Only the row body gets a listener, and it uses dispatch code 6.
            content.setOnClickListener(new ClickDispatcher(this, 6));
        }
    }


}
