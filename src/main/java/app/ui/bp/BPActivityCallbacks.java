package app.ui.bp;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import ads.AdManager;

import app.dialog.ConfirmDialog;
import app.ui.ResultLauncher;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.BPActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.note.NotesActivity;

/**
 * One callback object for the BP screen: confirm deletes the reading, notes opens the notes
 * screen, and a result reloads notes.
 */
public class BPActivityCallbacks implements ConfirmDialog.ConfirmListener, AdManager.AfterAdCallback, ResultLauncher.ResultCallback {

    public final BPActivity activity;

    public BPActivityCallbacks(BPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        Intent intent = new Intent(activity, NotesActivity.class);
        // A new callback is passed so the notes result comes back to onResult on this
        // activity.
        activity.activityLauncher.launch(intent, new BPActivityCallbacks(activity));
    }

    @Override
    public void onConfirm() {
        activity.dataLoader.execute(new DeleteReadingTask(activity));
    }

    @Override
    public void onResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        // reload the notes when the notes screen reports a change
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.dataLoader.execute(new LoadNotesTask(activity));
        }
    }
}
