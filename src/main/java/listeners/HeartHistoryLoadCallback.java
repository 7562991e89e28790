/*
 * Loads all heart records through queryHeartList on the worker thread into its own list. Then, on
 * the main thread, it replaces the activity's records, notifies the adapter and toggles the
 * no-data view. The empty view comes from the blood-pressure history binding type, which is cast
 * here.
 */
package listeners;

import android.view.View;

import java.util.ArrayList;

import app.binding.ActivityBpHistoryBinding;
import app.data.DatabaseHelper;
import model.HeartRecord;
import tasks.TaskRunner;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.history.HeartHistoryActivity;

/**
 * Loads every heart reading, then refills the history list and its no-data view.
 */
public final class HeartHistoryLoadCallback extends TaskRunner.BackgroundTask {
    public final HeartHistoryActivity activity;
    public final ArrayList<HeartRecord> loadedRecords = new ArrayList<>();

    public HeartHistoryLoadCallback(HeartHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        loadedRecords.addAll(DatabaseHelper.getInstance(activity).queryHeartList());
    }

    @Override
    public void run() {
        // View work is skipped if the screen is closing by the time the load ends.
        if (activity.isFinishing()) {
            return;
        }
        // Clear then addAll keeps the same list object, and loadedRecords stays unchanged for the
        // empty check below.
        activity.records.clear();
        activity.records.addAll(loadedRecords);
        activity.adapter.notifyDataSetChanged();
        ((ActivityBpHistoryBinding) activity.binding).noDataBinding.getRoot().setVisibility(loadedRecords.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
