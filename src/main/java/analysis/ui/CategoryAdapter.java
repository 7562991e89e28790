/*
 * Shows one RecyclerView row per category summary, with the summary's name and a color swatch. It
 * holds the list reference passed by the caller, not a copy, so the caller's later edits show up
 * once the adapter is notified.
 */
package analysis.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import model.CategorySummary;
import app.ui.BaseRecyclerAdapter;
import app.ui.BaseViewHolder;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import java.util.List;

public final class CategoryAdapter extends BaseRecyclerAdapter {

    public List<CategorySummary> items;

    public CategoryAdapter(Context context, List<CategorySummary> items) {
        super(context);
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot set to false leaves attaching the row to RecyclerView
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_anylasis, parent, false);
        return new ResultViewHolder(view);
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResultViewHolder viewHolder = (ResultViewHolder) holder;
        CategorySummary item = items.get(position);
        viewHolder.resultText.setText(item.name);
        // colorResId is applied as a background resource, so a color resource draws as a solid
        // swatch.
        viewHolder.categoryColorView.setBackgroundResource(item.colorResId);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    public final class ResultViewHolder extends BaseViewHolder {
        public View categoryColorView;
        public AppCompatTextView resultText;

        public ResultViewHolder( View itemView) {
            super(itemView);
            categoryColorView = itemView.findViewById(R.id.mViewCategoryColor);
            resultText = itemView.findViewById(R.id.mTvResult);
        }
    }
}
