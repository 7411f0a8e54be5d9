/*
 * Computes how long to wait before retrying a job, from a clock and a table of backoff settings
 * keyed by JobPriority. BackoffConfig holds each priority's initial delay, maximum delay and
 * constraint set. AutoValue generates the concrete classes, so the abstract getters are the only
 * state.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.util.Map;
import java.util.Set;

@AutoValue
public abstract class BackoffPolicy {
    public abstract Clock2 getClock();

    public abstract Map<JobPriority, BackoffConfig> getBackoffs();

    // Grows the delay by powers of 3 per attempt, never below the time left until the timestamp
    // and never above the configured maximum.
    public final long computeDelay(JobPriority priority, long timestamp, int attempt) {
        long remaining = timestamp - getClock().getTime();
        // The priority must have an entry in the map; otherwise the next line calls
        // getInitialDelay on null.
        BackoffConfig backoffConfig = getBackoffs().get(priority);
        long initialDelay = backoffConfig.getInitialDelay();
        // With attempt 1 the logarithm's argument is 0, giving negative infinity and a factor of
        // 1. With initialDelay 1000 and attempt 2, the factor is ln 10000 / ln 1000 ≈ 1.33, so the
        // delay is 1000 × 3 × 1.33 ≈ 4000.
        double factor = Math.max(1.0d, Math.log(10000.0d) / Math.log((initialDelay > 1 ? initialDelay : 2L) * (attempt - 1)));
        // The max with remaining is applied first and the min with maxDelay last, so maxDelay wins
        // when the two conflict. A past timestamp makes remaining negative.
        return Math.min(Math.max((long) (initialDelay * Math.pow(3.0d, attempt - 1) * factor), remaining), backoffConfig.getMaxDelay());
    }

    @AutoValue
    public static abstract class BackoffConfig {
        public abstract Set<JobConstraint> getConstraints();

        public abstract long getInitialDelay();

        public abstract long getMaxDelay();

        @AutoValue.Builder
        public static abstract class Builder {
        }
    }

    public enum JobConstraint {
        NETWORK_UNMETERED,
        DEVICE_IDLE,
        DEVICE_CHARGING
    }
}
