package velbevik.bpmonitor.bptracker.bloodpressure.ui.knowledge;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.ClickDispatcher;
import app.ui.BaseRecyclerAdapter;
import app.ui.BaseViewHolder;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import java.util.List;

import topic.ItemLongClickListener;

/**
 * Shows the items of a knowledge article; an item with no title hides its heading rather than being
 * removed.
 */
public final class KnowledgeAdapter extends BaseRecyclerAdapter {
	
	public List<ContentItem> items;
	public KnowledgeItemListener listener;
	
	public KnowledgeAdapter(Context mContext, List<ContentItem> mItems, KnowledgeItemListener mListener) {
		super(mContext);
		this.items = mItems;
		this.listener = mListener;
	}
	
	@Override
	public int getItemCount() {
		// A null list is read as empty.
		return items == null ? 0 : items.size();
	}
	
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_knowledge, parent, false);
		return new KnowledgeViewHolder(v);
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		KnowledgeViewHolder viewHolder = (KnowledgeViewHolder) holder;
		ContentItem item = items.get(position);
		
		viewHolder.titleView.setText(item.title);
		viewHolder.titleView.setVisibility(TextUtils.isEmpty(item.title) ? View.GONE : View.VISIBLE);
		// Hiding the heading and its bar for an empty title still leaves the row in the list, so
		// the count and the positions stay the same.
		viewHolder.headingBar.setVisibility(TextUtils.isEmpty(item.title) ? View.GONE : View.VISIBLE);
		// The subtitle is set even when the heading is hidden, so the view never keeps text from a
		// recycled item.
		viewHolder.subtitleView.setText(item.subtitle);
		
	}
	
	public final class KnowledgeViewHolder extends BaseViewHolder {
		
		public View headingBar;
		public ConstraintLayout contentView;
		public AppCompatTextView titleView;
		public AppCompatTextView subtitleView;
		
		public KnowledgeViewHolder(View itemView) {
			super(itemView);
			// The short bar drawn above the heading (mView), not the root row.
			this.headingBar = itemView.findViewById(R.id.mView);
			this.contentView = itemView.findViewById(R.id.mViewContent);
			this.titleView = itemView.findViewById(R.id.mTvSelection);
			this.subtitleView = itemView.findViewById(R.id.mTvSub);
			
			// Tag 8 picks the knowledge action inside the shared dispatcher.
			contentView.setOnClickListener(new ClickDispatcher(this, 8));
			
			// Long-press uses tag 1 in its own handler.
			contentView.setOnLongClickListener(new ItemLongClickListener(this, 1));
			
		}
		
		/** The adapter this holder belongs to. */
		public KnowledgeAdapter adapter() {
			return KnowledgeAdapter.this;
		}
	}
	
	public interface KnowledgeItemListener extends OnItemClickListener {
	}
}
