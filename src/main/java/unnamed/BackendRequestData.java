/*
 * Pairs an iterable of BackendEvent with a byte array and exposes them through the SourceBundle
 * accessors. Equality and hashing use the event iterable's own equals and hashCode, and compare
 * the array by content.
 */
package unnamed;

import java.util.Arrays;

public final class BackendRequestData extends SourceBundle {

    public final Iterable<BackendEvent> events;
    public final byte[] extras;

    public BackendRequestData(Iterable<BackendEvent> events, byte[] extras) {
        this.events = events;
        this.extras = extras;
    }

    public BackendRequestData() {
        throw null;
    }

    @Override
    public final Iterable<BackendEvent> sources() {
        return this.events;
    }

    @Override
    public final byte[] data() {
        return this.extras;
    }

    @Override
    public final boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        // Accepts any SourceBundle, so an object of another implementation compares equal when its
        // events are equal and its bytes match.
        if (o instanceof SourceBundle) {
            SourceBundle that = (SourceBundle) o;
            Iterable<BackendEvent> thatEvents = that.sources();
            if (!this.events.equals(thatEvents)) return false;
            // Reads the field directly for this class and goes through data() otherwise.
            // Arrays.equals compares contents, and two null arrays count as equal.
            byte[] thatExtras = that instanceof BackendRequestData ? ((BackendRequestData) that).extras : that.data();
            if (Arrays.equals(this.extras, thatExtras)) return z;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both hashes with 1000003 and lets the int overflow. For example, an events hash of
        // 0 and a null array (hash 0) give 1000003 * 1000003 wrapped to an int.
        return ((((this.events.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.extras)));
    }

    @Override
    public final String toString() {
        return "BackendRequest{events=" + this.events + ", extras=" + Arrays.toString(this.extras) + "}";
    }
}
