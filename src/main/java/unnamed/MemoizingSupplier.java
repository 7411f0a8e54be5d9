/*
 * Supplier that calls its delegate on the first get and returns the stored result after that.
 * Double-checked locking makes concurrent first calls run the delegate only once.
 */
package unnamed;

public final class MemoizingSupplier implements Supplier {
    /**
     * Written after value, so a reader that sees true through this volatile flag also sees the
     * stored value.
     */
    public volatile boolean initialized;
    public volatile Supplier delegate;
    public Object value;

    public MemoizingSupplier(Supplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        // Double-checked locking: the delegate is queried once and then released.
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    Supplier supplier = this.delegate;
                    // Throws NullPointerException if the delegate was null.
                    supplier.getClass();
                    Object result = supplier.get();
                    this.value = result;
                    this.initialized = true;
                    // Dropping the delegate frees it and tells toString that the value is ready.
                    this.delegate = null;
                    return result;
                }
            }
        }
        return this.value;
    }

    /**
     * Shows the delegate before the first get and the cached value afterwards.
     */
    public final String toString() {
        Object shown;
        Object obj = this.delegate;
        if (obj == null) {
            shown = "<supplier that returned " + this.value + ">";
        } else {
            shown = obj;
        }
        return "Suppliers.memoize(" + shown + ")";
    }
}
