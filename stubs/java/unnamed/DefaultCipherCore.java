// Stand-in for the cipher instance SymmetricKeyCreator builds (Tink copy bundled in the ads SDK,
// obfuscated there): it holds the int and the bytes it is built from.
package unnamed;

public class DefaultCipherCore implements CipherCore {
    public final int value;
    public final byte[] bytes;

    public DefaultCipherCore(int value, byte[] bytes) {
        this.value = value;
        this.bytes = bytes;
    }
}
