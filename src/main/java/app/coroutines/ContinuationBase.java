/*
 * Keeps a coroutine's context and the continuation an interceptor wrapped around it, and hands
 * that wrapper back to the interceptor when it is released.
 */
package app.coroutines;

import coroutines.context.Continuation;
import coroutines.context.ContinuationInterceptor;
import coroutines.context.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContinuationBase extends BaseContinuationImpl {
    public CoroutineContext context;
    public transient Continuation<Object> intercepted;

    @Override
    public final void releaseIntercepted() {
        Continuation<?> intercepted = this.intercepted;
        // Nothing is handed back when no wrapper exists or when the continuation is its own
        // wrapper. Otherwise the context must hold an interceptor, or checkNotNull throws.
        if (intercepted != null && intercepted != this) {
            CoroutineContext context = this.context;
            Intrinsics.checkNotNull(context);
            CoroutineContext.Element element = context.get(ContinuationInterceptor.InterceptorKey.KEY);
            Intrinsics.checkNotNull(element);
            ((ContinuationInterceptor) element).releaseContinuation(intercepted);
        }
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    @Override
    public final CoroutineContext getContext() {
        // context must be set before this call, because checkNotNull throws on null.
        CoroutineContext context = this.context;
        Intrinsics.checkNotNull(context);
        return context;
    }
}
