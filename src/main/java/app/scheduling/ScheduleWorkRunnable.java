/*
 * A Runnable that, when run, fetches the shared logger, calls its debug method and passes its
 * WorkSpec to the GreedyScheduler held by the given DelayedWorkTracker, so scheduling happens on
 * whatever thread executes it.
 */
package app.scheduling;

import work.core.Logger;

import androidx.work.impl.model.WorkSpec;

public final class ScheduleWorkRunnable implements Runnable {
    public final DelayedWorkTracker tracker;
    public final WorkSpec workSpec;

    public ScheduleWorkRunnable(DelayedWorkTracker tracker, WorkSpec workSpec) {
        this.tracker = tracker;
        this.workSpec = workSpec;
    }

    @Override
    public final void run() {
        Logger logger = Logger.getLogger();
        String.format("Scheduling work %s", this.workSpec.id);
        logger.debug();
        this.tracker.scheduler.schedule(this.workSpec);
    }
}
