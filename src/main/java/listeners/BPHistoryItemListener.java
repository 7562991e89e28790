/*
 * Handles taps and delete requests from the blood pressure history list. Both paths read the
 * record from the activity's records list by adapter position. Both finish by calling reload,
 * which flags the history as changed and queues a fresh load on the activity's presenter. Opening
 * a reading goes through runAfterAd and the activity's launcher. Deleting goes through a confirm
 * dialog and a background task.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;

import app.data.DatabaseHelper;
import app.dialog.ConfirmDialog;
import model.BloodPressureRecord;
import model.DeleteDialogData;
import tasks.TaskRunner;
import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.BPActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.BPAdapter;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.history.BPHistoryActivity;

/**
 * History rows: a tap opens the reading in BPActivity, the delete icon removes it after a confirm.
 * Either change marks the history as changed and reloads it.
 */
public final class BPHistoryItemListener implements BPAdapter.BPItemListener {
    public final BPHistoryActivity activity;

    public BPHistoryItemListener(BPHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View v) {
        // The record is read now, when the item is tapped, so later changes to the list do not
        // change which reading opens.
        final BloodPressureRecord item = (BloodPressureRecord) activity.records.get(position);
        // The launch is wrapped in runAfterAd. The result callback reloads only when BPActivity
        // finishes with RESULT_OK, so a cancelled edit leaves the list as it is.
        activity.runAfterAd(() -> activity.activityLauncher.launch(new Intent(activity, BPActivity.class).putExtra("blood_pressure", item), result -> {
            if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                reload();
            }
        }));
    }

    @Override
    public void onItemEdit(int position) {

    }

    @Override
    public void onItemRemove(int position) {
        // The record is read before the dialog opens, so the delete acts on the row the user
        // pressed even if the list reloads in the meantime.
        final BloodPressureRecord item = (BloodPressureRecord) activity.records.get(position);
        DeleteDialogData data = new DeleteDialogData();
        data.title = activity.getString(R.string.string_bp_delete);
        data.message = activity.getString(R.string.string_note_delete_message);
        data.confirmText = activity.getString(R.string.string_bp_delete);
        // Nothing is deleted until the dialog's confirm action runs and queues this task.
        new ConfirmDialog(activity, data, () -> activity.presenter.execute(new TaskRunner.BackgroundTask() {
            @Override
            public void doInBackground() {
                // The database delete runs in doInBackground, and run() comes after it, so the
                // reload reads the list without the deleted row.
                DatabaseHelper.getInstance(activity).deleteBloodPressure(item);
            }

            @Override
            public void run() {
                reload();
            }
        })).show();
    }

    public void reload() {
        // The flag is set before the load is queued, so it is already true whether or not the load
        // succeeds.
        activity.dataChanged = true;
        activity.presenter.execute(new BPHistoryLoadCallback(activity));
    }
}
