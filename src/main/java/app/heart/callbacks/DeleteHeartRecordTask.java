/*
 * Deletes the record loaded on the entry screen in the background, then closes the screen with
 * RESULT_OK so the screen that opened it can reload.
 */
package app.heart.callbacks;

import android.app.Activity;
import android.content.Intent;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartActivity;
import app.data.DatabaseHelper;
import tasks.TaskRunner;

public final class DeleteHeartRecordTask extends TaskRunner.BackgroundTask {
    public final HeartActivity activity;

    public DeleteHeartRecordTask(HeartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doInBackground() {
        // With no loaded record there is nothing to delete, yet run still closes the screen with
        // RESULT_OK.
        if (activity.heartRecord != null) {
            DatabaseHelper helper = DatabaseHelper.getInstance(activity);
            helper.deleteHeart(activity.heartRecord);
        }
    }

    @Override
    public final void run() {
        // The result is set only if the screen is still open.
        if (!activity.isFinishing()) {
            Intent intent = activity.getIntent();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
