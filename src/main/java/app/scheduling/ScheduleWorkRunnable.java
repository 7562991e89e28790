package app.scheduling;

import logging.Logger;

import workspec.WorkSpec;

public final class ScheduleWorkRunnable implements Runnable {
    public final DelayedWorkTracker tracker;
    public final WorkSpec workSpec;

    public ScheduleWorkRunnable(DelayedWorkTracker tracker, WorkSpec workSpec) {
        this.tracker = tracker;
        this.workSpec = workSpec;
    }

    @Override
    public final void run() {
        Logger logger = Logger.getInstance();
        String str = DelayedWorkTracker.TAG;
        String.format("Scheduling work %s", this.workSpec.id);
        logger.log();
        // Runs the scheduler's schedule for the spec captured at construction, so the spec
        // scheduled is the one passed in, not any later change to the tracker.
        this.tracker.scheduler.schedule(this.workSpec);
    }
}
