/*
 * Deferred edit launch used as an after-ad callback: it keeps the activity, the record and a kind.
 * onDone picks the edit screen, puts the record under that screen's extra key, and launches it
 * through activity.activityLauncher with a result callback bound to the matching tracker.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Parcelable;

import ads.AdManager;
import app.heart.callbacks.HeartTrackerCallbacks;
import app.ui.BaseActivity;
import app.ui.bp.TrackerCallback;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.bmi.BMIActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.bmi.BMITrackerActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.BPActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.BPTrackerActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartTrackerActivity;

/**
 * Opens a tapped record for editing after the ad step: kind 0 a BMI record, 1 a blood pressure
 * reading, 2 a heart reading. The tracker reloads when the edit screen returns RESULT_OK.
 */
public final class EditRecordAction implements AdManager.AfterAdCallback {
    public final BaseActivity activity;
    public final Parcelable record;
    public final int kind;

    public EditRecordAction(BaseActivity activity, Parcelable record, int kind) {
        this.activity = activity;
        this.record = record;
        this.kind = kind;
    }

    @Override
    public final void onDone() {
        // Any kind other than 0 or 1 takes the heart branch.
        switch (kind) {
            case 0: {
                Intent intent = new Intent(activity, BMIActivity.class);
                intent.putExtra("bmi", record);
                // For kind 0 the cast requires activity to be a BMITrackerActivity, otherwise a
                // ClassCastException is thrown. The kind-1 BmiResultCallback reloads the records
                // on RESULT_OK.
                activity.activityLauncher.launch(intent, new BmiResultCallback((BMITrackerActivity) activity, 1));
                break;
            }
            case 1: {
                Intent intent = new Intent(activity, BPActivity.class);
                intent.putExtra("blood_pressure", record);
                // The same rule holds per branch: kind 1 needs a BPTrackerActivity and any other
                // kind a HeartTrackerActivity, each with its own callback kind (3 and 4).
                activity.activityLauncher.launch(intent, new TrackerCallback((BPTrackerActivity) activity, 3));
                break;
            }
            default: {
                Intent intent = new Intent(activity, HeartActivity.class);
                intent.putExtra("heart", record);
                activity.activityLauncher.launch(intent, new HeartTrackerCallbacks((HeartTrackerActivity) activity, 4));
                break;
            }
        }
    }
}
