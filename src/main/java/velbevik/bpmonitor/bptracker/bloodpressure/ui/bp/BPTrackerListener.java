package velbevik.bpmonitor.bptracker.bloodpressure.ui.bp;

import android.view.View;

import app.callbacks.EditRecordAction;
import model.BloodPressureRecord;

/**
 * Handles blood pressure row taps; both a plain tap and the edit icon open the record after the
 * activity's ad step.
 */
public final class BPTrackerListener implements BPAdapter.BPItemListener {
    public final BPTrackerActivity activity;

    public BPTrackerListener(BPTrackerActivity context) {
        this.activity = context;
    }

    @Override
    public void onItemClick(int position, View v) {
        // The position is looked up in the activity's recentRecords, so that list must match the
        // adapter's rows.
        final BloodPressureRecord item = (BloodPressureRecord) activity.recentRecords.get(position);
        activity.runAfterAd(new EditRecordAction(activity, item, 1));
    }

    @Override
    public void onItemEdit(int position) {
        final BloodPressureRecord item = (BloodPressureRecord) activity.recentRecords.get(position);
        // This runs the same action, with the same tag 1, as a plain tap.
        activity.runAfterAd(new EditRecordAction(activity, item, 1));
    }

    @Override
    public void onItemRemove(int position) {

    }
}
