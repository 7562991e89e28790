/*
 * Lists blood pressure records in a RecyclerView, one row per record with systolic, diastolic,
 * pulse, optional notes, time, and a category label and colour taken from the record's result
 * code. The caller supplies the list, the editable flag and a BPItemListener, and the list is kept
 * by reference. Each holder attaches BPItemClickHandler objects to its edit icon and row body when
 * it is created. The holder also keeps a field pointing to its adapter, which gives access to the
 * adapter's items and listener.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.bp;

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

import app.ui.BaseRecyclerAdapter;
import app.ui.BaseViewHolder;
import app.ui.bp.BPItemClickHandler;
import model.BloodPressureRecord;

public final class BPAdapter extends BaseRecyclerAdapter {
    /**
     * Kept by reference; a null list yields zero rows.
     */
    public List<BloodPressureRecord> items;
    public BPItemListener listener;
    /**
     * True shows the edit drawable on each row's icon, false the delete drawable; it is read on
     * every bind, so a change applies to rows that are bound again.
     */
    public boolean editable;

    public BPAdapter(Context context, List<BloodPressureRecord> items, boolean editable, BPItemListener listener) {
        super(context);
        this.items = items;
        this.editable = editable;
        this.listener = listener;
    }

    /**
     * Extends the row click with edit and remove callbacks that take a row position.
     */
    public interface BPItemListener extends OnItemClickListener {
        void onItemEdit(int position);

        void onItemRemove(int position);

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the row to its parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_bp, parent, false);
        return new BPViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final BPViewHolder viewHolder = (BPViewHolder) holder;
        final BloodPressureRecord item = items.get(position);
        viewHolder.systolicText.setText(String.format(Locale.getDefault(), "%s", item.systolic));
        viewHolder.diastolicText.setText(String.format(Locale.getDefault(), "%s", item.diastolic));
        viewHolder.pulseText.setText(String.format(Locale.getDefault(), "%s: %s BPM", context.getString(R.string.string_bp_pulse), item.pulse));
        viewHolder.resultText.setText(String.valueOf(item.result));
        viewHolder.tagsText.setText(item.notes);
        // TextUtils.isEmpty treats null and "" alike, so a record without notes gets GONE and the
        // row collapses rather than keeping a blank line.
        viewHolder.tagsText.setVisibility(TextUtils.isEmpty(item.notes) ? View.GONE : View.VISIBLE);
        viewHolder.editImage.setImageResource(editable ? R.drawable.ic_edit : R.drawable.ic_delete);
        // item.time is taken as epoch milliseconds and formatted with an abbreviated month,
        // two-digit day and year, and 24-hour time in the default locale and time zone.
        Timestamp timestamp = new Timestamp(item.time);
        Date date = new Date(timestamp.getTime());
        viewHolder.timeText.setText(String.format("%s", new SimpleDateFormat("MMM dd, yy HH:mm").format(date)));
        // Category -1 is hypotension, 1 to 4 are rising stages, any other value counts as normal
        switch (item.result) {
            case -1:
                viewHolder.resultText.setText(context.getString(R.string.string_bp_category_hypotension));
                viewHolder.lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_category_hypotension));
                break;
            case 1:
                viewHolder.resultText.setText(context.getString(R.string.string_bp_category_elevated));
                viewHolder.lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_category_elevate));
                break;
            case 2:
                viewHolder.resultText.setText(context.getString(R.string.string_bp_category_hypertension_1));
                viewHolder.lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_category_hypertension_stage_1));
                break;
            case 3:
                viewHolder.resultText.setText(context.getString(R.string.string_bp_category_hypertension_2));
                viewHolder.lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_category_hypertension_stage_2));
                break;
            case 4:
                viewHolder.resultText.setText(context.getString(R.string.string_bp_category_hypertensive));
                viewHolder.lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_category_hypertensive));
                break;
            default:
                viewHolder.resultText.setText(context.getString(R.string.string_bp_category_normal));
                viewHolder.lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_category_normal));
                break;
        }
    }

    /**
     * Caches the row's views once per inflation so binding only sets text, visibility and colour.
     */
    public final class BPViewHolder extends BaseViewHolder {
        public final ConstraintLayout content;
        public final View lineView;
        public final AppCompatTextView timeText;
        public final AppCompatTextView systolicText;
        public final AppCompatTextView diastolicText;
        public final AppCompatTextView pulseText;
        public final AppCompatTextView resultText;
        public final AppCompatTextView tagsText;
        public final AppCompatImageView editImage;
        /**
         * Fixed for the holder's lifetime and the same object as BPAdapter.this.
         */
        public final BPAdapter adapter = BPAdapter.this;


        public BPViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.mViewContent);
            lineView = itemView.findViewById(R.id.mViewLine);
            timeText = itemView.findViewById(R.id.mTvTime);
            resultText = itemView.findViewById(R.id.mTvResult);
            systolicText = itemView.findViewById(R.id.mTvSystolic);
            diastolicText = itemView.findViewById(R.id.mTvDiastolic);
            pulseText = itemView.findViewById(R.id.mTvPulse);
            tagsText = itemView.findViewById(R.id.mTvTags);
            editImage = itemView.findViewById(R.id.mImgEdit);

            // Codes are 0 for the edit icon and 1 for the row body, the opposite of the BMI row's
            // order of 0 for the body and 1 for the icon.
            editImage.setOnClickListener(new BPItemClickHandler(this, 0));
            content.setOnClickListener(new BPItemClickHandler(this, 1));
        }
    }


}
