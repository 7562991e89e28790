/*
 * Adapter for a fixed list of BmiItem rows: onCreateViewHolder inflates the BMI category row, the
 * holder finds its swatch, title and range views once, and onBindViewHolder fills them from the
 * item at the position. Rows have no click handling.
 */
package app.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.BaseRecyclerAdapter;
import app.ui.BaseViewHolder;
import model.BmiItem;
import velbevik.bpmonitor.bptracker.bloodpressure.R;

/**
 * The fixed BMI category legend of BMIActivity: a colour swatch, the band name and its range.
 */
public final class BmiListAdapter extends BaseRecyclerAdapter {
    /**
     * This list is final and never null-checked, and getItemCount calls size on it directly, so
     * callers must pass a non-null list.
     */
    public final List<BmiItem> items;

    public BmiListAdapter(Context context, List<BmiItem> items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BmiItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_bmi_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BmiItemViewHolder viewHolder = (BmiItemViewHolder) holder;
        BmiItem item = items.get(position);
        // background is a drawable resource set as the swatch background, not a colour int.
        viewHolder.colorView.setBackgroundResource(item.background);
        viewHolder.titleView.setText(item.title);
        viewHolder.rangeView.setText(item.range);
    }

    /**
     * The holder is static, unlike the category adapter's holder, because it reads nothing from
     * the adapter.
     */
    public static final class BmiItemViewHolder extends BaseViewHolder {
        public final View colorView;
        public final AppCompatTextView titleView;
        public final AppCompatTextView rangeView;

        public BmiItemViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.mViewColor);
            titleView = itemView.findViewById(R.id.mTvTitle);
            rangeView = itemView.findViewById(R.id.mTvRange);
        }
    }
}
