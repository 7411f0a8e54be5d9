/*
 * Holds a lock object plus a volatile state, starting at 1, and a timestamp that other threads
 * read.
 */
package unnamed;

public final class SyncState {
    public final Object lock = new Object();

    public volatile int state = 1;

    public volatile long timestamp = 0;

    public SyncState() {
    }
}
