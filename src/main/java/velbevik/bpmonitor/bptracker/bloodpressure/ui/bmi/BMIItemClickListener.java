package velbevik.bpmonitor.bptracker.bloodpressure.ui.bmi;

import android.view.View;

import app.callbacks.EditRecordAction;
import model.BmiRecord;

/**
 * Opens a tapped BMI record once the activity's ad step has run.
 */
public final class BMIItemClickListener implements BMIAdapter.BMIItemListener {
    public final BMITrackerActivity activity;

    public BMIItemClickListener(BMITrackerActivity context) {
        this.activity = context;
    }

    @Override
    public void onItemClick(int position, View v) {
        // The position is looked up in the activity's records, so that list must match the
        // adapter's rows.
        final BmiRecord item = (BmiRecord) activity.records.get(position);
        activity.runAfterAd(new EditRecordAction(activity, item, 0));
    }
}
