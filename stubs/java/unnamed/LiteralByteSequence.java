// Stand-in for protobuf-lite's array-backed byte string as LazyByteHolder reads it (data): equal to
// another with the same bytes.
package unnamed;

import java.util.Arrays;

public class LiteralByteSequence extends ByteSequence {
    public final byte[] data;

    public LiteralByteSequence(byte[] data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LiteralByteSequence && Arrays.equals(data, ((LiteralByteSequence) o).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
