/*
 * Binds a list of BpCategory values into RecyclerView rows and forwards row taps.
 * onCreateViewHolder inflates the category row layout, and each CategoryViewHolder finds its three
 * views once and sets a click listener on the whole row. onBindViewHolder then fills the name,
 * range and colour background from the item at that position. The items and listener fields are
 * public and are read on every bind and tap, so replacing them affects later rows.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import java.util.List;

import app.ui.BaseRecyclerAdapter;
import app.ui.BaseViewHolder;
import model.BpCategory;

/**
 * Rows of the category dialog: colour chip, name and range; a tap reports the row to the listener.
 */
public final class BpCategoryAdapter extends BaseRecyclerAdapter {
    public List<BpCategory> items;
    public ItemClickListener listener;

    public interface ItemClickListener extends OnItemClickListener {
    }

    public BpCategoryAdapter(Context context, List<BpCategory> items, ItemClickListener listener) {
        super(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_bp_category, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        BpCategory item = items.get(position);
        viewHolder.nameText.setText(item.name);
        viewHolder.rangeText.setText(item.range);
        // drawableResId is a drawable resource, set as the chip's background rather than as a
        // colour value.
        viewHolder.colorView.setBackgroundResource(item.drawableResId);
    }

    public final class CategoryViewHolder extends BaseViewHolder {
        public final View colorView;
        public final AppCompatTextView nameText;
        public final AppCompatTextView rangeText;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.mViewCategoryColor);
            nameText = itemView.findViewById(R.id.mTvResult);
            rangeText = itemView.findViewById(R.id.mTvRange);
            // The listener is read at tap time, so a null listener makes rows inert. The position
            // comes from getAdapterPosition, which can be NO_POSITION (-1) while a row is being
            // removed.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(getAdapterPosition(), v);
                }
            });
        }
    }
}
