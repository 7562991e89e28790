/*
 * Bundles a GreedyScheduler, a DatabaseHelper and a HashMap of pending runs. ScheduleWorkRunnable
 * reaches the scheduler through this tracker's public field.
 */
package app.scheduling;

import java.util.HashMap;

import androidx.work.impl.background.greedy.GreedyScheduler;

import app.data.DatabaseHelper;

import work.core.Logger;

public final class DelayedWorkTracker {
    public static final String TAG = Logger.createTag("DelayedWorkTracker");
    public final GreedyScheduler scheduler;
    public final DatabaseHelper storage;
    /**
     * Raw HashMap that the constructor creates empty.
     */
    public final HashMap pendingRuns;

    public DelayedWorkTracker(GreedyScheduler scheduler, DatabaseHelper storage) {
        this.scheduler = scheduler;
        this.storage = storage;
        this.pendingRuns = new HashMap<>();
    }
}
