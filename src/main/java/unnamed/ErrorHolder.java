package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Accumulates errors until TERMINATED is stored. From then on, later errors are refused.
 */
public final class ErrorHolder extends AtomicReference<Throwable> {
    public final boolean addThrowable(Throwable error) {
        ErrorTerminal.Terminated terminated = ErrorTerminal.TERMINATED;

        boolean added;

        do {
            Throwable current = this.get();
            added = false;

            // Once terminated, no further errors are accepted
            if (current == ErrorTerminal.TERMINATED) {
                return added;
            }

            Throwable combined;
            if (current != null) {
                combined = new CombinedException(current, error);
            } else {
                combined = error;
            }

            // Retries the same combined value while the reference is unchanged. If another thread
            // changed it, the outer loop recombines from the new value.
            do {
                if (this.compareAndSet(current, combined)) {
                    added = true;
                    break;
                }
            } while (this.get() == current);
        } while (!added);

        return true;
    }

    /**
     * Returns the errors collected so far and leaves TERMINATED stored. A repeat call returns the
     * marker itself.
     */
    public final Throwable terminate() {
        ErrorTerminal.Terminated terminated = ErrorTerminal.TERMINATED;
        Throwable current = this.get();
        Throwable result = current;

        ErrorTerminal.Terminated marker = ErrorTerminal.TERMINATED;
        if (current != marker) {
            result = this.getAndSet(marker);
        }

        return result;
    }
}
