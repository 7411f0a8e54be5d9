/*
 * Holds a protocol message either as a parsed ProtoMessage or as serialized bytes, serializing
 * lazily. Both fields are volatile and written under the instance lock after an unlocked check, so
 * concurrent getBytes or setParsed calls settle on one value.
 */
package unnamed;

public class LazyByteHolder {
    public volatile ProtoMessage parsed;
    public volatile ByteSequence bytes;

    static {
        // Reading this static field makes ExtensionLookup initialize whenever this class
        // initializes.
        ExtensionLookup holder = ExtensionLookup.instance;
    }

    /**
     * Prefers the stored byte length, then the parsed message's serialized size, and returns 0
     * when both are null.
     */
    public final int size() {
        if (bytes != null) {
            return ((LiteralByteSequence) bytes).data.length;
        }
        if (parsed != null) {
            return parsed.getSerializedSize();
        }
        return 0;
    }

    public final ByteSequence getBytes() {
        if (bytes != null) {
            return bytes;
        }
        // The second check under the lock keeps two threads from both serializing; with no parsed
        // message, EMPTY is cached.
        synchronized (this) {
            if (bytes != null) {
                return bytes;
            }
            if (parsed == null) {
                bytes = ByteSequence.EMPTY;
            } else {
                bytes = parsed.toByteSequence();
            }
            return bytes;
        }
    }

    public final void setParsed(ProtoMessage parsed) {
        // Only the first message given is kept; later calls return without effect.
        if (this.parsed != null) {
            return;
        }
        synchronized (this) {
            if (this.parsed != null) {
                return;
            }
            this.parsed = parsed;
            this.bytes = ByteSequence.EMPTY;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LazyByteHolder)) {
            return false;
        }
        LazyByteHolder lazy = (LazyByteHolder) o;
        ProtoMessage thisParsed = this.parsed;
        ProtoMessage thatParsed = lazy.parsed;
        if (thisParsed == null && thatParsed == null) {
            return this.getBytes().equals(lazy.getBytes());
        }
        if (thisParsed != null && thatParsed != null) {
            return thisParsed.equals(thatParsed);
        }
        if (thisParsed != null) {
            lazy.setParsed(thisParsed.getDefaultInstance());
            return thisParsed.equals(lazy.parsed);
        }
        this.setParsed(thatParsed.getDefaultInstance());
        return this.parsed.equals(thatParsed);
    }

    @Override
    public final int hashCode() {
        // A constant hash agrees with equals for every pair, whichever form each side holds.
        return 1;
    }
}
