/*
 * Coroutine context contract: a keyed set of elements with lookup, removal by key, and fold.
 * Element is a context that holds only itself. Its static helpers implement key matching, and
 * ContextPlus merges two contexts by folding the right side onto the left through PlusAccumulator.
 */
package coroutines.context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public interface CoroutineContext {

    public interface Element extends CoroutineContext {
        @Override
        <E extends Element> E get(Key<E> key);

        Key<?> getKey();

        public final class ElementOps {
            public static <E extends Element> E getElementIfKeyMatches(Element element, Key<E> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Keys are compared with equals, so two distinct key objects that are equal match
                // each other.
                if (!Intrinsics.areEqual(element.getKey(), key)) {
                    return null;
                }
                // Unchecked cast: the caller's key type decides E.
                return (E) element;
            }

            public static CoroutineContext removeKey(Element element, Key<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Returns the shared EmptyCoroutineContext, not a new object, so callers can test
                // emptiness with ==.
                return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
            }
        }
    }

    public interface Key<E extends Element> {
    }

    <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);

    <E extends Element> E get(Key<E> key);

    CoroutineContext minusKey(Key<?> key);

    public final class ContextPlus {
        public static CoroutineContext plus(CoroutineContext coroutineContext, CoroutineContext context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // If the right side is the empty singleton, the left side is returned unchanged.
            // Otherwise fold starts from the left context and feeds in each right-hand element, so
            // elements from the right win on key clashes.
            return context == EmptyCoroutineContext.INSTANCE ? coroutineContext : (CoroutineContext) context.fold(coroutineContext, PlusAccumulator.INSTANCE);
        }
    }
}
