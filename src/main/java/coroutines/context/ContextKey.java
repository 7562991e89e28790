/*
 * Key for a subtype of an element that also remembers a base key and how to cast a general element
 * to the subtype. It works through two fields set once in the constructor. Callers pass an element
 * to cast, which applies the stored function.
 */
package coroutines.context;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    /**
     * Set by an unchecked cast, so it gives no runtime type check; a wrong function fails only
     * when cast is called.
     */
    public final Function1<CoroutineContext.Element, E> elementCast;
    public final CoroutineContext.Key<?> baseKey;

    public ContextKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> castFunction) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        this.elementCast = (Function1<CoroutineContext.Element, E>) (Function1) castFunction;
        // nested keys share the base key of the outermost one
        this.baseKey = baseKey instanceof ContextKey ? ((ContextKey) baseKey).baseKey : baseKey;
    }

    /**
     * The result is whatever elementCast gives; the null check applies only to the argument.
     */
    public final E cast(CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return this.elementCast.invoke(element);
    }
}
