package foreground;

import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the part of androidx.work's SystemForegroundDispatcher that ForegroundUpdateRunnable
 * updates (those fields are package-private in the served class): the lock, the specs by id, the
 * tracked specs and their constraints tracker.
 */
public final class ForegroundDispatcher {
    /**
     * This lock guards the map and set below. Take it before touching either one, since a plain
     * HashMap and HashSet do no locking of their own.
     */
    public final Object mLock = new Object();
    public final Map<String, WorkSpec> mWorkSpecById = new HashMap<>();
    public final Set<WorkSpec> mTrackedWorkSpecs = new HashSet<>();
    /**
     * This field is not final and is not set here, so it stays null until assigned.
     */
    public WorkConstraintsTracker mConstraintsTracker;
}
