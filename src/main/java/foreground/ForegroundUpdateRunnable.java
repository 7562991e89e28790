package foreground;

import androidx.work.impl.WorkDatabase;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

/**
 * Registers a work spec with the tracker so its constraints are watched; specs without constraints
 * are skipped.
 */
public final class ForegroundUpdateRunnable implements Runnable {
    public final ForegroundDispatcher dispatcher;
    public final WorkDatabase database;
    public final String workSpecId;

    public ForegroundUpdateRunnable(
            ForegroundDispatcher dispatcher,
            WorkDatabase workDatabase,
            String workSpecId) {
        this.dispatcher = dispatcher;
        this.database = workDatabase;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        WorkSpecDao workSpecDao = database.workSpecDao();
        WorkSpec workSpec = workSpecDao.getWorkSpec(workSpecId);
        // A missing spec or one with no constraints leaves the dispatcher unchanged.
        if (workSpec == null || !workSpec.hasConstraints()) return;
        // The map, the set and the replace() call change together under the dispatcher's lock so
        // readers never see the map and set out of step.
        synchronized (dispatcher.mLock) {
            dispatcher.mWorkSpecById.put(workSpecId, workSpec);
            dispatcher.mTrackedWorkSpecs.add(workSpec);
            dispatcher.mConstraintsTracker.replace(dispatcher.mTrackedWorkSpecs);
        }
    }
}
