/*
 * Maps the tracker screen's buttons to HeartTrackerCallbacks, so each screen opens only after
 * runAfterAd.
 */
package app.heart.callbacks;

import android.view.View;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartTrackerActivity;

import java.util.Objects;

public final class HeartTrackerClickListener implements View.OnClickListener {
    public final HeartTrackerActivity activity;
    /**
     * 0 opens the entry screen (callback kind 1), 1 the history screen (callback kind 0), and any
     * other value the analysis screen (callback kind 2).
     */
    public final int kind;

    public HeartTrackerClickListener(HeartTrackerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                Objects.requireNonNull(activity);
                activity.runAfterAd(new HeartTrackerCallbacks(activity, 1));
                break;
            case 1:
                Objects.requireNonNull(activity);
                activity.runAfterAd(new HeartTrackerCallbacks(activity, 0));
                break;
            default:
                Objects.requireNonNull(activity);
                activity.runAfterAd(new HeartTrackerCallbacks(activity, 2));
        }
    }
}
