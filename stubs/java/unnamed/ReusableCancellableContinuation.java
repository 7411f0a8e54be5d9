// Stand-in for kotlinx.coroutines' cancellable continuation (CancellableContinuationImpl, whose
// members used here are internal) as CancellableContinuationHandler calls it.
package unnamed;

public abstract class ReusableCancellableContinuation<T> {
    /** The dispatched continuation this one resumes. */
    public final Object delegate;

    public ReusableCancellableContinuation(Object delegate) {
        this.delegate = delegate;
    }

    public abstract boolean isReusable();

    public abstract boolean cancelInternal(Throwable cause);

    public abstract void detachChild();
}
