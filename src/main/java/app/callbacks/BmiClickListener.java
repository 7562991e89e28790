package app.callbacks;

import android.view.View;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.bmi.BMIAdapter;

/**
 * Row clicks of the BMI list; tag 0 is the row body and tag 1 its edit icon, and both open the
 * record through the adapter's listener.
 */
public final class BmiClickListener implements View.OnClickListener {
    public final BMIAdapter.BMIViewHolder holder;

    /**
     * tag is not stored. Tag 0 and tag 1 take the same path.
     */
    public BmiClickListener(BMIAdapter.BMIViewHolder holder, int tag) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The adapter is looked up through the holder at click time. The reported position can be
        // -1 while the row is being removed.
        BMIAdapter adapter = holder.adapter();
        if (adapter.listener != null) {
            adapter.listener.onItemClick(holder.getAdapterPosition(), v);
        }
    }
}
