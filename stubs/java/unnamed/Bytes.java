// Stand-in for protobuf-lite's immutable byte string as LazyValueHolder uses it under this name:
// a copy of some bytes, equal to another with the same bytes; EMPTY holds none.
package unnamed;

import java.util.Arrays;

public class Bytes {
    public static final Bytes EMPTY = new Bytes(new byte[0]);

    public final byte[] data;

    public Bytes(byte[] data) {
        this.data = data.clone();
    }

    /** A copy of the bytes. */
    public byte[] g() {
        return data.clone();
    }

    public int size() {
        return data.length;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Bytes && Arrays.equals(data, ((Bytes) o).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
