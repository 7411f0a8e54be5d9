// Stand-in for the protobuf-lite byte string that the Google Mobile Ads SDK's messages parse from (l1.B): an
// immutable copy of some bytes.
package unnamed;

import java.util.Arrays;

public final class ByteSource {
    public static final ByteSource EMPTY = new ByteSource(new byte[0]);

    private final byte[] bytes;

    public ByteSource(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteSource && Arrays.equals(bytes, ((ByteSource) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
