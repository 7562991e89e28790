/*
 * Binds a list of HeartRecord objects to RecyclerView rows, one item_list_heart row per record.
 * onCreateViewHolder inflates a row, and HeartRecordViewHolder looks up its views and attaches
 * click handlers once. onBindViewHolder then fills those views from the record at the given
 * position: the rate and BPM label, the notes, the formatted time, an edit or delete icon, and a
 * colored line with range text chosen from the rate. The constructor stores the list, the icon
 * choice and the listener as they are given.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.heart;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.heart.callbacks.HeartItemClickHandler;
import app.ui.BaseRecyclerAdapter;
import app.ui.BaseViewHolder;

import model.HeartRecord;

public final class HeartRecordAdapter extends BaseRecyclerAdapter {
	
	public HeartRecordListener listener;
	/**
	 * Chooses the icon that deleteButton shows on every bound row: ic_edit when true, ic_delete
	 * when false.
	 */
	public boolean showEditButton;
	/**
	 * Held by reference, not copied, so the adapter reads whatever the caller's list holds; a null
	 * list counts as empty in getItemCount.
	 */
	public List<HeartRecord> items;
	
	public HeartRecordAdapter(Context mContext, List<HeartRecord> mItems, boolean showEdit, HeartRecordListener mListener) {
		super(mContext);
		this.items = mItems;
		this.showEditButton = showEdit;
		this.listener = mListener;
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_heart, parent, false);
		return new HeartRecordViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder creates only HeartRecordViewHolder instances.
		HeartRecordAdapter.HeartRecordViewHolder viewHolder = (HeartRecordAdapter.HeartRecordViewHolder) holder;
		HeartRecord data = this.items.get(position);
		
		// The rate is cast to int for display, so any fraction is dropped from the text, while the
		// range check below uses the uncast value.
		viewHolder.rateView.setText(String.format(Locale.getDefault(), "%s", (int) data.bpm));
		viewHolder.unitView.setText(String.format(Locale.getDefault(), "%s", "BPM"));
		
		viewHolder.tagsView.setText(data.notes);
		// TextUtils.isEmpty treats null and zero-length notes alike, so a record without notes
		// collapses the tags view instead of leaving a blank line.
		viewHolder.tagsView.setVisibility(TextUtils.isEmpty(data.notes) ? View.GONE : View.VISIBLE);
		
		// data.time is read as epoch milliseconds. The pattern gives an abbreviated month, a
		// two-digit day and year, and 24-hour time, and with no locale passed the month name
		// follows the device default.
		Timestamp stamp = new Timestamp(data.time);
		Date date = new Date(stamp.getTime());
		SimpleDateFormat format = new SimpleDateFormat("MMM dd, yy HH:mm");
		String dateText = String.format("%s", format.format(date));
		viewHolder.timeView.setText(dateText);
		viewHolder.deleteButton.setImageResource(this.showEditButton ? R.drawable.ic_edit : R.drawable.ic_delete);
		
		// Below 60 is slow, 60 through 100 is normal and above 100 is fast, so 59 is slow, 60 and
		// 100 are normal and 101 is fast. Each branch sets both the line color and the text, so a
		// recycled row keeps nothing from its previous record.
		if (data.bpm < 60) {
			viewHolder.lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_category_hypotension));
			viewHolder.resultView.setText(context.getString(R.string.string_heart_range_slow));
		} else if (data.bpm <= 100) {
			viewHolder.lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_category_normal));
			viewHolder.resultView.setText(context.getString(R.string.string_heart_range_normal));
		} else {
			viewHolder.resultView.setText(context.getString(R.string.string_heart_range_fast));
			viewHolder.lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_category_hypertension_stage_2));
		}
		
	}
	
	public final class HeartRecordViewHolder extends BaseViewHolder {
		public final AppCompatTextView rateView;
		public final AppCompatTextView unitView;
		public final AppCompatTextView tagsView;
		public final AppCompatImageView deleteButton;
		public final ConstraintLayout contentView;
		public final AppCompatTextView timeView;
		public final AppCompatTextView resultView;
		public final View lineView;
		/**
		 * Lets code that holds only this view holder, such as the click handlers given this
		 * holder, reach the adapter that owns it.
		 */
		public final HeartRecordAdapter adapter = HeartRecordAdapter.this;
		
		public HeartRecordViewHolder(View view) {
			super(view);
			
			this.contentView = view.findViewById(R.id.mViewContent);
			this.lineView = view.findViewById(R.id.mViewLine);
			this.timeView = view.findViewById(R.id.mTvTime);
			this.resultView = view.findViewById(R.id.mTvResult);
			// The heart row reuses the ids mTvSystolic and mTvDiastolic for the rate text and the
			// unit text.
			this.rateView = view.findViewById(R.id.mTvSystolic);
			this.unitView = view.findViewById(R.id.mTvDiastolic);
			this.tagsView = view.findViewById(R.id.mTvTags);
			this.deleteButton = view.findViewById(R.id.mImgDelete);
			
			// Both handlers are built once per holder, not on each bind, with code 0 for the icon
			// and code 1 for the row body.
			deleteButton.setOnClickListener(new HeartItemClickHandler(this, 0));
			
			contentView.setOnClickListener(new HeartItemClickHandler(this, 1));
		}
		
	}
	
	/**
	 * Adds separate delete and edit callbacks, each given the adapter position, to the base
	 * item-click callback.
	 */
	public interface HeartRecordListener extends OnItemClickListener {
		void onDeleteClick(int pos);
		
		void onEditClick(int pos);
	}
}
