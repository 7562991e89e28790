/*
 * RecyclerView adapter base that keeps the Context given at construction and declares a click
 * callback that reports an item's position and its view.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {
    public final Context context;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

}
