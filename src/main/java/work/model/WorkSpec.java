package work.model;

import work.core.Constraints;

/**
 * Stands in for androidx.work.impl.model.WorkSpec as this tree's WorkRequest copy uses it (the
 * served one holds androidx.work.Constraints, not the copy in work.core): the fields the builder
 * sets and checks.
 */
public final class WorkSpec {
    public String id;
    public String inputMergerClassName;
    /**
     * Every spec starts with the default constraints.
     */
    public Constraints constraints = Constraints.DEFAULT;
    public boolean expedited;
    public long initialDelay;

    /**
     * workerClassName is not kept.
     */
    public WorkSpec(String id, String workerClassName) {
        this.id = id;
    }

    public WorkSpec(WorkSpec other) {
        id = other.id;
        inputMergerClassName = other.inputMergerClassName;
        // A new Constraints object is built for the copy, not the original's reference.
        constraints = new Constraints(other.constraints);
        expedited = other.expedited;
        initialDelay = other.initialDelay;
    }
}
