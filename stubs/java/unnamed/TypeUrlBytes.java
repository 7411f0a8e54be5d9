// Stand-in for the immutable byte sequence of the Tink copy bundled in the Google Mobile Ads SDK
// (Tink's util.Bytes), as type URLs are kept in: compared by content.
package unnamed;

import java.util.Arrays;

public final class TypeUrlBytes {
    private final byte[] data;

    private TypeUrlBytes(byte[] data) {
        this.data = data;
    }

    public static TypeUrlBytes copyFrom(byte[] data) {
        return new TypeUrlBytes(data.clone());
    }

    public int size() {
        return data.length;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TypeUrlBytes && Arrays.equals(((TypeUrlBytes) o).data, data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
