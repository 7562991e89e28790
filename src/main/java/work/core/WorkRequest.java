package work.core;

import androidx.work.ListenableWorker;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import work.model.WorkSpec;

/**
 * An abstract class that represents a unit of work.
 *
 * @see OneTimeWorkRequest
 */
public abstract class WorkRequest {

    public UUID id;
    public WorkSpec workSpec;
    public Set<String> tags;

    /**
     * Stored as given. Built through a builder, tags is that builder's own set.
     */
    public WorkRequest(UUID id, WorkSpec workSpec, Set<String> tags) {
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }

    /**
     * @return The string representation for the {@link UUID} for this operation.
     */
    public  final String getStringId() {
        // id must not be null.
        return id.toString();
    }

    /**
     * A builder for {@link WorkRequest} objects.
     *
     * @param <B> The concrete Builder class
     * @param <W> The concrete WorkRequest class
     */
    public abstract static class WorkRequestBuilder<B extends WorkRequestBuilder<?, ?>, W extends WorkRequest> {

        public UUID id;
        public WorkSpec workSpec;
        public HashSet<String> tags;

        /**
         * Each builder starts with its own random id and spec. The worker class name is always
         * added as a tag.
         */
        public WorkRequestBuilder(Class<? extends ListenableWorker> workerClass) {
            tags = new HashSet<>();
            id = UUID.randomUUID();
            workSpec = new WorkSpec(id.toString(), workerClass.getName());
            addTag(workerClass.getName());
        }

        /**
         * Sets the {@link Constraints} for this operation.
         *
         * @param constraints The {@link Constraints} for this operation
         * @return The current builder
         */
        public final B setConstraints( Constraints constraints) {
            // build() reads this object's fields, so it must not be null by then.
            workSpec.constraints = constraints;
            return self();
        }

        /**
         * Adds a tag for this work.
         *
         * @param tag A tag to identify this work
         * @return The current builder
         */
        public final B addTag( String tag) {
            tags.add(tag);
            return self();
        }

        /**
         * @return {@code this} as the concrete Builder type {@code B}.
         */
        public abstract B self();

        /**
         * Creates the internal state designated by the classes implementing
         * {@link WorkRequest}.
         *
         * @return The {@link WorkRequest}
         */
        public abstract W buildInternal();

        /**
         * Creates a new {@link WorkRequest}. Expedited work may not have the checked constraints
         * or an initial delay.
         *
         * @return A {@link WorkRequest} constructed with this builder's settings.
         */
        public final W build() {
            // The request is built before validation; when a check throws, it is discarded.
            W request = buildInternal();

            Constraints constraints = workSpec.constraints;
            // Network type and storage not low do not count toward hasConstraints.
            boolean hasConstraints = constraints.hasContentUriTriggers()
                    || constraints.requiresCharging
                    || constraints.requiresBatteryNotLow
                    || constraints.requiresDeviceIdle;
            if (workSpec.expedited) {
                if (hasConstraints) {
                    throw new IllegalArgumentException(
                            "Expedited jobs only support network and storage constraints");
                }
                // Any positive initial delay is rejected for expedited work; zero passes.
                if (workSpec.initialDelay > 0) {
                    throw new IllegalArgumentException("Expedited jobs cannot be delayed");
                }
            }
            // Later builds get a new id and a new WorkSpec made from the current one, so each
            // request has its own id. The tags set is not replaced and stays shared with every
            // request built so far.
            id = UUID.randomUUID();
            workSpec = new WorkSpec(workSpec);
            workSpec.id = id.toString();
            return request;
        }
    }
}
