package app.scheduling;

import java.util.HashMap;

import database.DatabaseHelper;

import logging.Logger;

/**
 * Holds the scheduler and storage used by delayed-work runnables; pendingRuns starts empty for
 * each tracker.
 */
public final class DelayedWorkTracker {
    public static final String TAG = Logger.makeTag("DelayedWorkTracker");
    public final WorkScheduler scheduler;
    public final DatabaseHelper storage;
    public final HashMap pendingRuns;

    public DelayedWorkTracker(WorkScheduler scheduler, DatabaseHelper storage) {
        this.scheduler = scheduler;
        this.storage = storage;
        this.pendingRuns = new HashMap<>();
    }
}
