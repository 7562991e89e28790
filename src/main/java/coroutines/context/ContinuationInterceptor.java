/*
 * Element that wraps continuations and later releases them, found under one shared key.
 */
package coroutines.context;

public interface ContinuationInterceptor extends CoroutineContext.Element {
    <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation);

    void releaseContinuation(Continuation<?> continuation);

    /**
     * Singleton key; PlusAccumulator looks up and removes interceptors through KEY.
     */
    public final class InterceptorKey implements Key<ContinuationInterceptor> {
        public static final InterceptorKey KEY = new InterceptorKey();
    }
}
