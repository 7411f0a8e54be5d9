package unnamed;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SynchronizedLazy<T> implements Serializable {
    public Function0<? extends T> initializer;
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazy(Function0 initializer) {
        this.initializer = initializer;
        this.value = MediaUtils.UNINITIALIZED;
        // Locks on itself, so outside code synchronizing on this instance shares the same lock.
        this.lock = this;
    }

    /**
     * Gets the lazily initialized value of the current Lazy instance.
     * Once the value was initialized it must not change during the rest of lifetime of this Lazy instance.
     */
    public final T getValue() {
        // Fast path: a value that is already set is returned without locking.
        Object v1 = value;
        MediaUtils uninitialized = MediaUtils.UNINITIALIZED;
        if (v1 != uninitialized) {
            return (T) v1;
        }
        Object v2;
        synchronized (lock) {
            v2 = value;
            // Checked again under the lock, so the initializer runs at most once. If invoke
            // throws, value stays uninitialized and the next call retries.
            if (v2 == uninitialized) {
                Function0<? extends T> init = initializer;
                Intrinsics.checkNotNull(init);
                v2 = init.invoke();
                value = v2;
                // Dropped after use so whatever it references can be collected.
                initializer = null;
            }
        }
        return (T) v2;
    }

    @Override
    public final String toString() {
        // Printing never forces initialization.
        return value != MediaUtils.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
