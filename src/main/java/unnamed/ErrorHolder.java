/*
 * Atomic slot that gathers errors until it is terminated. addThrowable stores the first error,
 * wraps each later one together with the held value in a CompositeException using compare-and-set,
 * and returns false once the terminal marker is in place. terminate swaps in the marker and
 * returns what was held, so the gathered error is handed out once.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorHolder extends AtomicReference<Throwable> {
    public final boolean addThrowable(Throwable error) {
        Throwable terminated = ExceptionHelper.TERMINATED;

        boolean added;

        do {
            Throwable current = this.get();
            added = false;

            // Once terminated, no further errors are accepted
            if (current == ExceptionHelper.TERMINATED) {
                return added;
            }

            Throwable combined;
            if (current != null) {
                combined = new CompositeException(current, error);
            } else {
                combined = error;
            }

            // The inner loop retries only while the value is unchanged; if another thread has
            // changed it, the outer loop rebuilds the combined error from the new value.
            do {
                if (this.compareAndSet(current, combined)) {
                    added = true;
                    break;
                }
            } while (this.get() == current);
        } while (!added);

        return true;
    }

    public final Throwable terminate() {
        Throwable terminated = ExceptionHelper.TERMINATED;
        Throwable current = this.get();
        Throwable result = current;

        Throwable marker = ExceptionHelper.TERMINATED;
        // When the slot is already terminated, the marker itself is returned without a second
        // swap.
        if (current != marker) {
            result = this.getAndSet(marker);
        }

        return result;
    }
}
