package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine context element that serves as its own key.
 */
public final class NoopContextElement implements CoroutineContext.Element, CoroutineContext.Key<NoopContextElement> {

    public static final NoopContextElement INSTANCE = new NoopContextElement();

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // Combining contexts uses the shared default rule.
        return CoroutineContext.DefaultImpls.plus(this, context);
    }

    @Override // vs.b
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    /**
     * A unique key for the context element.
     */
    @Override // vs.b
    public final CoroutineContext.Key<?> getKey() {
        // The element is its own key, so a lookup by INSTANCE finds it.
        return this;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        // Removing by key uses the shared default rule.
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    /**
     * Applies the operation to the initial value and this element.
     */
    @Override
    public final <R> R fold(R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        // A single element: the operation runs exactly once, on the initial value.
        return operation.invoke(r, this);
    }
}
