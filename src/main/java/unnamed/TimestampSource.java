package unnamed;

/**
 * Supplies a timestamp as a long. Unit and clock are left to the implementation.
 */
public interface TimestampSource {
    long getTimestamp();
}
