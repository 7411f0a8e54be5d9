package unnamed;

/**
 * A mutable long shared with a callback (DecodeCallback keeps the time of its last notification
 * refresh in it).
 */
public final class LongHolder {
    public long value;
}
