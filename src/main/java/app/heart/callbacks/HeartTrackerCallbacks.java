/*
 * Opens the history, entry or analysis screen after an ad, and reloads the tracker's data when a
 * launched screen returns RESULT_OK. HeartTrackerClickListener builds instances with kinds 0 to 2
 * and hands them to runAfterAd; onDone then launches the screen with a new instance of kind 3 or 4
 * as its result callback.
 */
package app.heart.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import ads.AdManager;
import app.ui.ResultLauncher;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.analysis.HeartAnalysisActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartTrackerActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.history.HeartHistoryActivity;

import java.util.Objects;

/**
 * The kind values 0 to 2 pick the screen to open in onDone, and 3 and 4 mark the history and
 * entry results handled in onResult.
 */
public final class HeartTrackerCallbacks implements AdManager.AfterAdCallback, ResultLauncher.ResultCallback {
    public final int kind;
    public final HeartTrackerActivity activity;

    public HeartTrackerCallbacks(HeartTrackerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        switch (kind) {
            case 0:
                Objects.requireNonNull(activity);
                Intent intent = new Intent(activity, HeartHistoryActivity.class);
                // The history screen's result comes back through kind 3.
                activity.activityLauncher.launch(intent, new HeartTrackerCallbacks(activity, 3));
                break;
            case 1:
                Objects.requireNonNull(activity);
                intent = new Intent(activity, HeartActivity.class);
                // The entry screen returns through kind 4; it sets RESULT_OK after a delete, an
                // insert or an update.
                activity.activityLauncher.launch(intent, new HeartTrackerCallbacks(activity, 4));
                break;
            default:
                // Any kind other than 0 and 1 opens the analysis screen.
                Context context = this.activity;
                Objects.requireNonNull(context);
                // Started without a result callback, so returning from analysis triggers no
                // reload.
                context.startActivity(new Intent(context, HeartAnalysisActivity.class));
        }
    }

    @Override
    public final void onResult(Object item) {
        // All branches make the same check, so any kind reloads the data on RESULT_OK.
        switch (kind) {
            case 3:
                ActivityResult result = (ActivityResult) item;
                Objects.requireNonNull(activity);
                if (result.getResultCode() == Activity.RESULT_OK) {
                    activity.loadHeartData();
                }
                break;
            case 4:
                result = (ActivityResult) item;
                Objects.requireNonNull(activity);
                if (result.getResultCode() == Activity.RESULT_OK) {
                    activity.loadHeartData();
                }
                break;
            default:
                result = (ActivityResult) item;
                Objects.requireNonNull(activity);
                if (result.getResultCode() == Activity.RESULT_OK) {
                    activity.loadHeartData();
                }
        }
    }
}
