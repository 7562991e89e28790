package foreground;

import androidx.work.impl.WorkDatabase;

import model.WorkSpec;
import model.WorkSpecDao;
import model.WorkSpecDaoImpl;

/**
 * Registers a work spec with the tracker so its constraints are watched; specs without constraints
 * are skipped.
 */
public final class ForegroundUpdateRunnable implements Runnable {
    public final androidx.work.impl.foreground.a_2 tracker;
    public final WorkDatabase database;
    public final String workSpecId;

    public ForegroundUpdateRunnable(
            androidx.work.impl.foreground.a_2 foregroundProcessor,
            WorkDatabase workDatabase,
            String workSpecId) {
        this.tracker = foregroundProcessor;
        this.database = workDatabase;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        WorkSpecDao workSpecDao = database.p();
        WorkSpec workSpec = ((WorkSpecDaoImpl) workSpecDao).getWorkSpec(workSpecId);
        // A missing spec or one with no constraints leaves the tracker unchanged.
        if (workSpec == null || !workSpec.hasConstraints()) return;
        // The map, the set and the b() call change together under the tracker's lock so readers
        // never see the map and set out of step.
        synchronized (tracker.p) {
            tracker.s.put(workSpecId, workSpec);
            tracker.t.add(workSpec);
            tracker.u.b(tracker.t);
        }
    }
}
