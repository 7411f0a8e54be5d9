package unnamed;

import java.util.Objects;

/**
 * Holds the failure with which a future was completed.
 */
public final class FailureHolder {
    /**
     * Shared marker failure. Skipping fillInStackTrace avoids recording where the constant
     * happened to be created.
     */
    public static final FailureHolder FAILED = new FailureHolder(new Throwable("Failure occurred while trying to finish a future.") {
        @Override
        public synchronized Throwable fillInStackTrace() {
            return this; // no stack trace
        }
    });
    public final Throwable failure;

    public FailureHolder(Throwable failure) {
        // A null failure is rejected here.
        this.failure = Objects.requireNonNull(failure);
    }
}
