// Stand-in for the secret bytes holder of the Tink copy bundled in the Google Mobile Ads SDK
// (SecretBytes): a private copy of key material.
package unnamed;

public final class SecretKeyBytes {
    private final byte[] bytes;

    private SecretKeyBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public static SecretKeyBytes copyOf(byte[] bytes) {
        return new SecretKeyBytes(bytes.clone());
    }

    public int size() {
        return bytes.length;
    }
}
