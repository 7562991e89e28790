package coroutines.context;

import functions.OneArgFunction;

import checks.Checks;

/**
 * Key for an element subtype E of base type B; cast converts a generic element to E using the
 * supplied function.
 */
public abstract class ContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final OneArgFunction<CoroutineContext.Element, E> elementCast;
    public final CoroutineContext.Key<?> baseKey;

    public ContextKey(CoroutineContext.Key<B> baseKey, OneArgFunction<? super CoroutineContext.Element, ? extends E> castFunction) {
        Checks.checkParameterNotNull(baseKey, "baseKey");
        this.elementCast = (OneArgFunction<CoroutineContext.Element, E>) (OneArgFunction) castFunction;
        // nested keys share the base key of the outermost one
        this.baseKey = baseKey instanceof ContextKey ? ((ContextKey) baseKey).baseKey : baseKey;
    }

    /**
     * A null element is rejected; the conversion itself is left entirely to the function given at
     * construction.
     */
    public final E cast(CoroutineContext.Element element) {
        Checks.checkParameterNotNull(element, "element");
        return (E) this.elementCast.invoke(element);
    }
}
