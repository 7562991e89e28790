package app.coroutines;

import coroutines.context.Continuation;

/**
 * Stands in for kotlin.coroutines.jvm.internal.BaseContinuationImpl (the served one is built on
 * kotlin's own Continuation, not on this copy): the release hook ContinuationBase overrides.
 */
public abstract class BaseContinuationImpl implements Continuation<Object> {
    /**
     * Does nothing by default; subclasses override it to release an intercepted continuation.
     */
    protected void releaseIntercepted() {
    }
}
