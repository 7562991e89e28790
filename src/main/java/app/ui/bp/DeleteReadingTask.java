/*
 * A background task that deletes the activity's current blood pressure record from the database.
 * Then, unless the activity is already finishing, it returns RESULT_OK with the activity's own
 * intent and closes it.
 */
package app.ui.bp;

import android.app.Activity;
import android.content.Intent;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.BPActivity;

import tasks.TaskRunner;

import app.data.DatabaseHelper;

public class DeleteReadingTask extends TaskRunner.BackgroundTask {

    public final BPActivity activity;

    public DeleteReadingTask(BPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        // With no record loaded nothing is deleted, yet run still reports RESULT_OK.
        if (activity.record != null) {
            DatabaseHelper.getInstance(activity).deleteBloodPressure(activity.record);
        }
    }

    @Override
    public void run() {
        if (!(activity).isFinishing()) {
            Intent intent = (activity).getIntent();
            (activity).setResult(Activity.RESULT_OK, intent);
            (activity).finish();
        }
    }
}
