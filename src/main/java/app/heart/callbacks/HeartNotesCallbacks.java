/*
 * Serves the entry screen in three roles: after the ad it opens the notes screen, when that screen
 * returns OK it reloads the note list, and on a confirmed dialog it deletes the record.
 */
package app.heart.callbacks;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import ads.AdManager;
import app.ui.ResultLauncher;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.note.NotesActivity;
import app.dialog.ConfirmDialog;

import java.util.Objects;

public final class HeartNotesCallbacks implements ConfirmDialog.ConfirmListener, AdManager.AfterAdCallback, ResultLauncher.ResultCallback {
    public final HeartActivity activity;

    public HeartNotesCallbacks(HeartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        Objects.requireNonNull(activity);
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            // Reloading re-marks the notes saved in the record, so a changed note list shows with
            // the record's selections.
            activity.dataLoader.execute(new LoadNotesTask(activity));
        }
    }

    @Override
    public final void onDone() {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, NotesActivity.class);
        // A fresh instance receives the notes screen's result through onResult.
        activity.activityLauncher.launch(intent, new HeartNotesCallbacks(activity));
    }

    @Override
    public final void onConfirm() {
        activity.dataLoader.execute(new DeleteHeartRecordTask(activity));
    }
}
