/*
 * Reads all blood-pressure records through DatabaseHelper on the worker thread into its own list.
 * Then, on the main thread, it swaps them into the activity's shared records list and shows the
 * no-data view only when nothing came back. TaskRunner.execute runs the two phases in that order.
 */
package listeners;

import android.view.View;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import app.binding.ActivityBpHistoryBinding;
import model.BloodPressureRecord;
import tasks.TaskRunner;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.history.BPHistoryActivity;

/**
 * Loads every reading, newest first, then refills the history list and its no-data view.
 */
public final class BPHistoryLoadCallback extends TaskRunner.BackgroundTask {
    public final BPHistoryActivity activity;
    public final ArrayList<BloodPressureRecord> loadedRecords = new ArrayList<>();

    public BPHistoryLoadCallback(BPHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        // The list is filled off the main thread, and activity.records is left alone here, so it
        // changes only on the main thread.
        loadedRecords.addAll(DatabaseHelper.getInstance(activity).getBloodPressureRecords());
    }

    @Override
    public void run() {
        // A screen that is already closing gets no view updates.
        if (activity.isFinishing()) {
            return;
        }
        // Clearing and refilling keeps activity.records the same list object, so whatever holds it
        // sees the new rows after notifyDataSetChanged.
        activity.records.clear();
        activity.records.addAll(loadedRecords);
        activity.adapter.notifyDataSetChanged();
        ((ActivityBpHistoryBinding) activity.binding).noDataBinding.getRoot().setVisibility(loadedRecords.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
