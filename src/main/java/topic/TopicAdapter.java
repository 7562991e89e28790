/*
 * Shows TopicItem rows in a RecyclerView: each row is inflated from item_list_topic, and its
 * holder fills the title, image and background color from the item at its position. The holder
 * also sends the row's click to a ClickDispatcher and its long press to ItemLongClickListener type
 * 0. The list is stored by reference, so whoever builds the adapter shares it.
 */
package topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseRecyclerAdapter;
import app.ui.BaseViewHolder;
import velbevik.bpmonitor.bptracker.bloodpressure.R;
import app.alarm.ClickDispatcher;
import model.TopicItem;

import java.util.List;

public final class TopicAdapter extends BaseRecyclerAdapter {

    public List<TopicItem> topics;
    public TopicClickListener listener;

    public TopicAdapter(Context context, List<TopicItem> topics, TopicClickListener listener) {
        super(context);
        this.topics = topics;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return topics == null ? 0 : topics.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, and the parent
        // is still passed so the row's layout params apply.
        return new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TopicViewHolder) holder).bind(position);
    }

    public interface TopicClickListener extends BaseRecyclerAdapter.OnItemClickListener {
    }

    /**
     * An inner class, so each holder reaches its adapter's topics and context through
     * TopicAdapter.this.
     */
    public final class TopicViewHolder extends BaseViewHolder {

        public AppCompatTextView titleView;
        public AppCompatImageView imageView;
        public ConstraintLayout contentView;

        public TopicViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.mViewContent);
            titleView = itemView.findViewById(R.id.mTvTopic);
            imageView = itemView.findViewById(R.id.mImgTopic);
            contentView.setOnClickListener(new ClickDispatcher(this, 7));
            contentView.setOnLongClickListener(new ItemLongClickListener(this, 0));
        }

        /** The adapter this holder belongs to. */
        public TopicAdapter adapter() {
            return TopicAdapter.this;
        }

        void bind(int position) {
            TopicItem item = topics.get(position);
            titleView.setText(item.title);
            imageView.setImageResource(item.imageRes);
            // item.color is a color resource id, which is resolved to an ARGB value with the
            // adapter's context.
            contentView.setBackgroundColor(ContextCompat.getColor(adapter().context, item.color));
        }
    }
}
