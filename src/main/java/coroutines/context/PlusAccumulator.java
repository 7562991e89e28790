/*
 * Fold step used by ContextPlus to add one element to an accumulated context. Any old element with
 * the same key is dropped first, and a continuation interceptor is kept at the outer end of the
 * combined structure. The result is built from nested CombinedContext pairs.
 */
package coroutines.context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class PlusAccumulator extends Lambda implements Function2 {
    public static final PlusAccumulator INSTANCE = new PlusAccumulator();

    public PlusAccumulator() {
        super(2);
    }

    @Override
    public final Object invoke(Object accumulated, Object next) {
        CoroutineContext coroutineContext = (CoroutineContext) accumulated;
        CoroutineContext.Element element = (CoroutineContext.Element) next;
        Intrinsics.checkNotNullParameter(coroutineContext, "acc");
        Intrinsics.checkNotNullParameter(element, "element");
        // Dropping the element's key first means a new element replaces an old one with the same
        // key rather than sitting beside it.
        CoroutineContext remaining = coroutineContext.minusKey(element.getKey());
        EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
        // Example: the accumulator holds only A, and the next element B has A's key; the
        // accumulator becomes empty, so B alone is returned.
        if (remaining == emptyCoroutineContext) {
            return element;
        }
        ContinuationInterceptor.InterceptorKey interceptorKey = ContinuationInterceptor.InterceptorKey.KEY;
        ContinuationInterceptor continuationInterceptor = remaining.get(interceptorKey);
        if (continuationInterceptor == null) {
            // No interceptor: the new element is simply paired after what remains.
            return new CombinedContext(remaining, element);
        }
        // an interceptor, if present, is always placed last
        CoroutineContext withoutInterceptor = remaining.minusKey(interceptorKey);
        // The interceptor was the only other element, so the result is the pair of the new element
        // and the interceptor.
        if (withoutInterceptor == emptyCoroutineContext) {
            return new CombinedContext(element, continuationInterceptor);
        }
        return new CombinedContext(new CombinedContext(withoutInterceptor, element), continuationInterceptor);
    }
}
