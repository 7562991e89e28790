/*
 * Singleton context with no elements. Lookups return null, removal returns itself, and fold
 * returns its seed without calling the operation. Callers recognise it by reference against
 * INSTANCE.
 */
package coroutines.context;

import kotlin.jvm.functions.Function2;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        // The operation is never invoked, so folding an empty context yields the seed unchanged.
        return initial;
    }

    @Override
    public final <E extends Element> E get(Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public final int hashCode() {
        // Constant hash; equals is not overridden, so equality stays by identity.
        return 0;
    }

    @Override
    public final CoroutineContext minusKey(Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
