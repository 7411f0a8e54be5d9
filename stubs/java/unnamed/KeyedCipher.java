// Stand-in for the cipher (Tink copy bundled in the Google Mobile Ads SDK) that TinkKeyManager
// builds from a key's bytes: it holds a copy of them.
package unnamed;

public class KeyedCipher implements CipherPrimitive {
    public final byte[] key;

    public KeyedCipher(byte[] key) {
        this.key = key.clone();
    }
}
