package unnamed;

/**
 * A coroutine context element that serves as its own key.
 */
public final class NoopContextElement implements vs.b, vs.c<NoopContextElement> {

    public static final NoopContextElement INSTANCE = new NoopContextElement();

    @Override
    public final vs w(vs context) {
        // Combining contexts uses the shared default rule.
        return vs.a.a(this, context);
    }

    @Override // vs.b
    public final <E extends vs.b> E a(vs.c<E> key) {
        return vs.b.a.a(this, key);
    }

    /**
     * A unique key for the context element.
     */
    @Override // vs.b
    public final vs.c<?> getKey() {
        // The element is its own key, so a lookup by INSTANCE finds it.
        return this;
    }

    @Override
    public final vs p(vs.c<?> key) {
        // Removing by key uses the shared default rule.
        return vs.b.a.b(this, key);
    }

    /**
     * Applies the operation to the initial value and this element.
     */
    @Override
    public final <R> R t(R r, Function2Suspend<? super R, ? super vs.b, ? extends R> operation) {
        // A single element: the operation runs exactly once, on the initial value.
        return operation.invoke(r, this);
    }
}
