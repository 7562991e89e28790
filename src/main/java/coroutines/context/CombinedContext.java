/*
 * Stores a coroutine context as a list that leans left: each node pairs a left context with one
 * element. Lookups check this node's element first and then fall back to the left. Folding starts
 * at the leftmost element and ends with this one. Removing a key rebuilds only the nodes above the
 * element that is removed.
 */
package coroutines.context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stands in for kotlin.coroutines.CombinedContext (the served one is built on kotlin's own
 * CoroutineContext, not on this copy): a context of the left part plus one element.
 */
public final class CombinedContext implements CoroutineContext {
    private final CoroutineContext left;
    private final Element element;

    public CombinedContext(CoroutineContext left, Element element) {
        Intrinsics.checkNotNullParameter(left, "left");
        Intrinsics.checkNotNullParameter(element, "element");
        this.left = left;
        this.element = element;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        // The left part is folded first, so the operation sees the leftmost element first and this
        // node's element last.
        return operation.invoke(this.left.fold(initial, operation), this.element);
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        E found = this.element.get(key);
        // This node's element is asked first, so it hides any element further left that answers
        // the same key.
        return found != null ? found : this.left.get(key);
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        if (this.element.get(key) != null) {
            return this.left;
        }
        CoroutineContext newLeft = this.left.minusKey(key);
        // The identity check means that when the key was not found on the left, this same node is
        // returned and nothing new is allocated.
        if (newLeft == this.left) {
            return this;
        }
        // Example: for a node built from A and B, removing A's key makes the left part empty, so B
        // alone is returned rather than a node with an empty left.
        return newLeft == EmptyCoroutineContext.INSTANCE ? this.element : new CombinedContext(newLeft, this.element);
    }
}
