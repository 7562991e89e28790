package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import ads.AdManager;
import app.ui.ResultLauncher;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.bmi.BMIActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.bmi.BMITrackerActivity;

/**
 * Kind 0 opens BMIActivity for a new entry after the ad step; the result comes back to a kind 1
 * instance, which reloads the tracker on RESULT_OK.
 */
public final class BmiResultCallback implements AdManager.AfterAdCallback, ResultLauncher.ResultCallback<ActivityResult> {
    public final BMITrackerActivity activity;

    public BmiResultCallback(BMITrackerActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        // A new kind 1 instance receives the result. kind is not stored, so any instance would
        // both launch and reload when called.
        activity.activityLauncher.launch(new Intent(activity, BMIActivity.class), new BmiResultCallback(activity, 1));
    }

    @Override
    public void onResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Any other code, such as RESULT_CANCELED from back, leaves the tracker as it is.
            activity.loadBmiRecords();
        }
    }
}
