package unnamed;

/** Future that holds an attached object and describes itself with it. */
public final class ValueFuture extends FutureBase {

    public Object value;

    public ValueFuture(Object value) {
        this.value = value;
    }

    @Override
    public final boolean set(Object obj) {
        return super.set(obj);
    }

    @Override
    public final boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    @Override
    public final String pendingToString() {
        // Returns an empty string while no value is attached, and also after completion clears it.
        Object current = value;
        return current == null ? "" : current.toString();
    }

    @Override
    public final void afterDone() {
        value = null; // drop the reference
    }
}
