/*
 * A settable result whose cancel first calls OwnerTask.handleCancel with its owner, then performs
 * the normal cancellation and returns its outcome.
 */
package unnamed;

@SuppressWarnings("rawtypes")
public final class OwnedDeferredResult extends SettableResult {
    public final OwnerTask owner;

    public OwnedDeferredResult(OwnerTask owner) {
        this.owner = owner;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        OwnerTask.handleCancel(this.owner);
        return super.cancel(mayInterruptIfRunning);
    }

}
