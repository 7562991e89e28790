/*
 * Turns taps on heart-rate history rows into edits and deletes. A row tap opens that record behind
 * the ad gate and reloads only when the edit screen returns RESULT_OK. The delete icon shows a
 * confirm dialog, and its confirm deletes on the presenter's background thread, then reloads. Both
 * paths go through reload, which sets the activity's dataChanged flag and queues a fresh
 * HeartHistoryLoadCallback.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;

import app.data.DatabaseHelper;
import app.dialog.ConfirmDialog;
import model.DeleteDialogData;
import model.HeartRecord;
import tasks.TaskRunner;
import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartRecordAdapter;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.history.HeartHistoryActivity;

/**
 * History rows: a tap opens the reading in HeartActivity, the delete icon removes it after a
 * confirm. Either change marks the history as changed and reloads it.
 */
public final class HeartHistoryItemListener implements HeartRecordAdapter.HeartRecordListener {
    public final HeartHistoryActivity activity;

    public HeartHistoryItemListener(HeartHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View v) {
        // The record is taken by position now, before the ad and the launch, so a later list
        // refresh cannot change which record is opened.
        final HeartRecord item = (HeartRecord) activity.records.get(position);
        activity.runAfterAd(() -> activity.activityLauncher.launch(new Intent(activity, HeartActivity.class).putExtra("heart", item), result -> {
            if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                reload();
            }
        }));
    }

    @Override
    public void onEditClick(int position) {

    }

    @Override
    public void onDeleteClick(int position) {
        // The record is taken before the dialog shows, so the row deleted is the one tapped even
        // if the list is refilled meanwhile.
        final HeartRecord item = (HeartRecord) activity.records.get(position);
        DeleteDialogData data = new DeleteDialogData();
        data.title = activity.getString(R.string.string_bp_delete);
        data.message = activity.getString(R.string.string_note_delete_message);
        data.confirmText = activity.getString(R.string.string_bp_delete);
        // Nothing is deleted unless the dialog's confirm callback runs. reload is called from
        // run(), so it starts only after doInBackground has finished the delete.
        new ConfirmDialog(activity, data, () -> activity.presenter.execute(new TaskRunner.BackgroundTask() {
            @Override
            public void doInBackground() {
                DatabaseHelper.getInstance(activity).deleteHeart(item);
            }

            @Override
            public void run() {
                reload();
            }
        })).show();
    }

    public void reload() {
        // The flag is set for every edit or delete that reaches here, before the reload task is
        // queued.
        activity.dataChanged = true;
        activity.presenter.execute(new HeartHistoryLoadCallback(activity));
    }
}
