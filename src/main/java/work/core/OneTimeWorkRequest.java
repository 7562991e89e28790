package work.core;

import androidx.work.ListenableWorker;
import androidx.work.OverwritingInputMerger;

/**
 * A class for scheduling a unit of work that runs once.
 */
public final class OneTimeWorkRequest extends WorkRequest {
    public OneTimeWorkRequest(OneTimeWorkRequestBuilder b) {
        // Takes the builder's id, spec and tags as they are when build() calls buildInternal,
        // before build() swaps in a new id and spec.
        super(b.id, b.workSpec, b.tags);
    }

    /**
     * A builder for creating {@link OneTimeWorkRequest} objects. Its work uses the
     * {@link OverwritingInputMerger}.
     */
    public static final class OneTimeWorkRequestBuilder
            extends WorkRequest.WorkRequestBuilder<OneTimeWorkRequestBuilder, OneTimeWorkRequest> {

        public OneTimeWorkRequestBuilder( Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
            // Set after super() so every one-time request merges inputs with
            // OverwritingInputMerger, whatever the WorkSpec constructor chose.
            workSpec.inputMergerClassName = OverwritingInputMerger.class.getName();

        }

        @Override
        public final OneTimeWorkRequestBuilder self() {
            // Lets the inherited setters return this builder type for chaining.
            return this;
        }

        /**
         * Creates a new {@link WorkRequest}.
         *
         * @return A {@link OneTimeWorkRequest} constructed with this builder's settings.
         */
        @Override
        public final OneTimeWorkRequest buildInternal() {
            return new OneTimeWorkRequest(this);
        }
    }
}
