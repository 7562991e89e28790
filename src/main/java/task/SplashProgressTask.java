package task;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.splash.SplashActivity;

/**
 * The splash's progress thread: raises the progress one step at a time up to the bar's max of 85,
 * then hands over to MainActivity on the main thread.
 */
public final class SplashProgressTask implements Runnable {
    public final SplashActivity activity;

    public SplashProgressTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 85 is the bar's max. At 20 ms a step the loop takes about 85 × 20 = 1700 ms unless
        // interrupted.
        while (activity.progress < 85) {
            activity.progress++;
            // The updater re-posts itself with a delay equal to progress, so it is first posted
            // only once progress is above 0.
            if (activity.progress == 1) {
                activity.handler.post(activity.progressUpdater);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the thread before the hand-over, so MainActivity is not opened
                // and the updater keeps its posts.
                return;
            }
        }
        // The updater is stopped before the splash hands over, so it does not outlive the screen.
        activity.handler.post(() -> {
            activity.handler.removeCallbacks(activity.progressUpdater);
            SplashActivity.openMainActivity(activity);
        });
    }
}
