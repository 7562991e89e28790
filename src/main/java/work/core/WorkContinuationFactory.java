package work.core;

import android.annotation.SuppressLint;

import androidx.work.WorkContinuation;

import java.util.Collections;
import java.util.List;

/**
 * Factory class for creating {@link WorkContinuation}s
 */
@SuppressLint("AddedAbstractMethod")
public  abstract class WorkContinuationFactory {

    public abstract WorkContinuation createContinuationFromList( List<? extends WorkRequest> work);

    /**
     * Creates a {@link WorkContinuation} that begins the work defined in the {@link WorkRequest}.
     *
     * @param work The work to begin
     * @return The {@link WorkContinuation}
     */

    public WorkContinuation startWith( WorkRequest work) {
        // A single request becomes a one-element list. singletonList is immutable, so
        // implementations must not modify it.
        return createContinuationFromList(Collections.singletonList(work));
    }

}
