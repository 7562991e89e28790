/*
 * Shows a list of BMI records in a RecyclerView, one inflated row per record with weight, height,
 * formatted time and a label and colour chosen from the BMI value. The record list is held by
 * reference, so whoever changes it must notify the adapter before rows reflect the change. Each
 * holder attaches BmiClickListener objects to its row body and icon once, when it is created,
 * passing the holder and an action code. adapter() hands back the owning adapter from a holder.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.bmi;

import android.content.Context;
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
import app.callbacks.BmiClickListener;
import model.BmiRecord;

public final class BMIAdapter extends BaseRecyclerAdapter {
    /**
     * Held by reference, not copied; a null list counts as zero rows, so onBindViewHolder is then
     * never reached.
     */
    public List<BmiRecord> items;
    public BMIItemListener listener;
    /**
     * Picks the row icon: true shows the edit drawable, false the delete drawable. The constructor
     * always sets it to true; a later change through the public field shows only on rows that are
     * bound again.
     */
    public boolean editable;

    public BMIAdapter(Context context, List<BmiRecord> items, BMIItemListener listener) {
        super(context);
        this.items = items;
        this.editable = true;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; a row that already
        // has a parent cannot be added by it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_bmi, parent, false);
        return new BMIViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final BMIViewHolder viewHolder = (BMIViewHolder) holder;
        final BmiRecord item = items.get(position);
        // item.time is read as epoch milliseconds, and the Timestamp-to-Date step keeps the same
        // instant.
        Timestamp timestamp = new Timestamp(item.time);
        Date date = new Date(timestamp.getTime());

        viewHolder.weightText.setText(String.valueOf(item.weight));
        // The pattern gives an abbreviated month, two-digit day and year, then 24-hour time, in
        // the device's default locale and time zone; a new formatter is built on every bind.
        viewHolder.timeText.setText(String.format("%s", new SimpleDateFormat("MMM dd, yy HH:mm").format(date)));
        viewHolder.deleteImage.setImageResource(editable ? R.drawable.ic_edit : R.drawable.ic_delete);
        // Label and colour follow the BMI range; each range runs up to the next one's lower bound
        int bgColor = ContextCompat.getColor(context, R.color.color_category_normal);
        // Stays empty only when no branch matches, which happens for NaN because every comparison
        // with NaN is false; such a row shows "(BMI NaN)" on the normal colour.
        String bmiTitle = "";
        // Bounds are checked in order, and each upper bound is the next lower bound, so a value
        // like 24.95 falls in the normal range.
        if (item.bmi < 20.0F) {
            bgColor = ContextCompat.getColor(context, R.color.color_category_hypotension);
            bmiTitle = context.getString(R.string.string_bmi_under);
        } else if (item.bmi >= 20.0F && item.bmi < 25.0F) {
            bgColor = ContextCompat.getColor(context, R.color.color_category_normal);
            bmiTitle = context.getString(R.string.string_bmi_normal);
        } else if (item.bmi >= 25.0F && item.bmi < 30.0F) {
            bgColor = ContextCompat.getColor(context, R.color.color_category_elevate);
            bmiTitle = context.getString(R.string.string_bmi_over);
        } else if (item.bmi >= 30.0F && item.bmi < 35.0F) {
            bgColor = ContextCompat.getColor(context, R.color.color_category_hypertension_stage_1);
            bmiTitle = context.getString(R.string.string_bmi_obe_class_1);
        } else if (item.bmi >= 35.0F && item.bmi < 40.0F) {
            bgColor = ContextCompat.getColor(context, R.color.color_category_hypertension_stage_2);
            bmiTitle = context.getString(R.string.string_bmi_obe_class_2);
        } else if (item.bmi >= 40.0F) {
            bgColor = ContextCompat.getColor(context, R.color.color_category_hypertensive);
            bmiTitle = context.getString(R.string.string_bmi_obe_class_3);
        }

        viewHolder.lineView.setBackgroundColor(bgColor);
        // The value is printed as stored, e.g. "Normal(BMI 22.5)" or "Normal(BMI 24.95)".
        viewHolder.bmiText.setText(String.format(Locale.getDefault(), "%s(BMI %s)", bmiTitle, item.bmi));
        // Height is printed with %s exactly as stored, after a localized title and before a fixed
        // " cm" suffix.
        viewHolder.heightText.setText(String.format(Locale.getDefault(), "%s: %s cm", context.getString(R.string.string_bmi_height_title), item.height));

    }

    /**
     * Adds no methods, so implementers only provide the row click callback inherited from
     * OnItemClickListener.
     */
    public interface BMIItemListener extends OnItemClickListener {

    }

    /**
     * Looks up the row's views once per inflation so that each bind only sets values.
     */
    public final class BMIViewHolder extends BaseViewHolder {
        public final ConstraintLayout content;
        public final AppCompatTextView timeText;
        public final AppCompatTextView bmiText;
        public final AppCompatTextView weightText;
        public final AppCompatTextView heightText;
        public final AppCompatImageView deleteImage;
        public final View lineView;

        public BMIViewHolder(@NonNull View itemView) {
            super(itemView);

            content = itemView.findViewById(R.id.mViewContent);
            timeText = itemView.findViewById(R.id.mTvTime);
            bmiText = itemView.findViewById(R.id.mTvBMI);
            weightText = itemView.findViewById(R.id.mTvWeight);
            heightText = itemView.findViewById(R.id.mTvHeight);
            deleteImage = itemView.findViewById(R.id.mImgDelete);
            lineView = itemView.findViewById(R.id.mViewLine);

            // Listeners are attached once per holder rather than per bind, so they receive the
            // holder and a code instead of a fixed position: 0 for the row body, 1 for the icon.
            content.setOnClickListener(new BmiClickListener(this, 0));
            deleteImage.setOnClickListener(new BmiClickListener(this, 1));
        }

        /** The adapter this holder belongs to. */
        public BMIAdapter adapter() {
            return BMIAdapter.this;
        }
    }


}
