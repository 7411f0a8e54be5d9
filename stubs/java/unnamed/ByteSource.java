// Stand-in for the protobuf-lite byte string that the Google Mobile Ads SDK's messages parse from (l1.B): a copy
// of some bytes and their count (size, or n as the bundled Tink calls it) and a copy out (g).
package unnamed;

public final class ByteSource {
    private final byte[] bytes;

    public ByteSource(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    public int n() {
        return bytes.length;
    }

    public byte[] g() {
        return bytes.clone();
    }
}
