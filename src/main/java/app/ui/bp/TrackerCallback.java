/*
 * Carries an action code and the tracker activity, and acts on that code in whichever callback
 * role it is used for. After an ad, code 0 opens BPActivity and code 2 opens BPHistoryActivity
 * through the activity's result launcher, each handing over a new instance with code 3 or 4. Code
 * 1 starts the analysis screen directly, with no result expected. When a launched screen returns,
 * the result callback refreshes the tracker's records.
 */
package app.ui.bp;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.analysis.BPAnalysisActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.BPActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.BPTrackerActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.history.BPHistoryActivity;

import ads.AdManager;
import app.ui.ResultLauncher;

/**
 * One class serves two roles. Actions 0 to 2 go to runAfterAd and are used through onDone.
 * Actions 3 and 4 are created here as launch callbacks and are used through onResult.
 */
public final class TrackerCallback implements AdManager.AfterAdCallback, ResultLauncher.ResultCallback {
    /**
     * Codes 0 to 2 pick a destination in onDone; 3 and 4 mark which launched screen is reporting
     * back.
     */
    public final int action;
    public final BPTrackerActivity activity;

    @Override
    public final void onDone() {
        switch (this.action) {
            case 0:
                this.activity.activityLauncher.launch(new Intent(this.activity, BPActivity.class), new TrackerCallback(this.activity, 3));
                return;
            case 1:
                this.activity.startActivity(new Intent(this.activity, BPAnalysisActivity.class));
                return;
            // Reached by code 2 and by any code outside 0 and 1.
            default:
                this.activity.activityLauncher.launch(new Intent(this.activity, BPHistoryActivity.class), new TrackerCallback(this.activity, 4));
                return;
        }
    }

    // Reloads the tracker when the launched screen returned RESULT_OK
    @Override
    public final void onResult(Object obj) {
        // Every branch does the same thing, so the code only tells the callers apart.
        switch (this.action) {
            case 3: {
                BPTrackerActivity tracker = this.activity;
                // The argument must be an ActivityResult; any other type fails the cast with a
                // ClassCastException.
                if (((ActivityResult) obj).getResultCode() == Activity.RESULT_OK) {
                    tracker.loadRecords();
                    return;
                }
                return;
            }
            case 4: {
                BPTrackerActivity tracker = this.activity;
                if (((ActivityResult) obj).getResultCode() == Activity.RESULT_OK) {
                    tracker.loadRecords();
                    return;
                }
                return;
            }
            default: {
                BPTrackerActivity tracker = this.activity;
                if (((ActivityResult) obj).getResultCode() == Activity.RESULT_OK) {
                    tracker.loadRecords();
                    return;
                }
                return;
            }
        }
    }

    public TrackerCallback(BPTrackerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
