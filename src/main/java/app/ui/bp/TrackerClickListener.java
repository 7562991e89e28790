/*
 * Maps a click action code to tracker behaviour. Codes 0 to 2 start navigation after an ad by
 * passing a TrackerCallback with its own code. The remaining codes step the activity's summaryType
 * through the range 0 to 3, stepping forward or back and wrapping at the ends, then redisplay the
 * summary.
 */
package app.ui.bp;

import android.view.View;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.BPTrackerActivity;

public final class TrackerClickListener implements View.OnClickListener {
    public final int action;
    public final BPTrackerActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Callback action 2 reaches the default branch of onDone, which opens the
                // history screen, while action 0 opens BPActivity.
                this.activity.runAfterAd(new TrackerCallback(this.activity, 2));
                return;
            case 1:
                // Callback code 1 starts the analysis screen.
                this.activity.runAfterAd(new TrackerCallback(this.activity, 1));
                return;
            case 2:
                // Callback code 0 opens BPActivity and then reloads on a RESULT_OK return.
                this.activity.runAfterAd(new TrackerCallback(this.activity, 0));
                return;
            case 3: {
                // Next summary type, wrapping from 3 back to 0
                BPTrackerActivity tracker = this.activity;
                int current = tracker.summaryType;
                int next = 0;
                if (current < 3) {
                    next = current + 1;
                }
                // Example: 1 becomes 2, and 3 wraps to 0; the field is stored first so the next
                // click steps from the new value.
                tracker.summaryType = next;
                tracker.showSummary(next);
                return;
            }
            // Same forward step as action 3.
            case 4: {
                BPTrackerActivity tracker = this.activity;
                int current = tracker.summaryType;
                int next = 0;
                if (current < 3) {
                    next = current + 1;
                }
                tracker.summaryType = next;
                tracker.showSummary(next);
                return;
            }
            default: {
                // Previous summary type, wrapping from 0 back to 3
                BPTrackerActivity tracker = this.activity;
                int current = tracker.summaryType;
                // Example: 2 becomes 1, and 0 wraps to 3.
                int previous = 3;
                if (current > 0) {
                    previous = current - 1;
                }
                tracker.summaryType = previous;
                tracker.showSummary(previous);
                return;
            }
        }
    }

    public TrackerClickListener(BPTrackerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
