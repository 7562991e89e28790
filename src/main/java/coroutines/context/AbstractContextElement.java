/*
 * Base for a context element that acts as a one-element coroutine context. It stores the key given
 * at construction, and every lookup, removal and fold is worked out from that key alone. Combining
 * with another context is delegated to ContextPlus.
 */
package coroutines.context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractContextElement implements CoroutineContext.Element {
    private final CoroutineContext.Key<?> key;

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        // A lone element folds in one step: the operation runs once, with this element as its only
        // item.
        Intrinsics.checkNotNullParameter(operation, "operation");
        return operation.invoke(initial, this);
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        // Returns this element only when its key equals the requested key; otherwise null.
        return Element.ElementOps.getElementIfKeyMatches(this, key);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        // Removing this element's own key leaves the shared empty context; any other key leaves
        // this element unchanged.
        return Element.ElementOps.removeKey(this, key);
    }

    public AbstractContextElement(Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    public CoroutineContext plus(CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        // An empty argument returns this element as is; otherwise the argument's elements are
        // folded onto it through PlusAccumulator.
        return ContextPlus.plus(this, coroutineContext);
    }
}
