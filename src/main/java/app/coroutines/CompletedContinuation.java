package app.coroutines;

import coroutines.context.Continuation;
import coroutines.context.CoroutineContext;

/**
 * Stands in for kotlin.coroutines.jvm.internal.CompletedContinuation (the served one is a kotlin
 * Continuation, not this copy's): the marker left once an intercepted continuation is released.
 */
public final class CompletedContinuation implements Continuation<Object> {
    /**
     * Shared single instance, so callers can compare against it by identity.
     */
    public static final CompletedContinuation INSTANCE = new CompletedContinuation();

    @Override
    public CoroutineContext getContext() {
        // Any use after release fails at once rather than resuming a finished continuation.
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public void resumeWith(Object result) {
        throw new IllegalStateException("This continuation is already complete");
    }
}
