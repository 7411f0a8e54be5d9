// Stand-in for the keyed base class of SymmetricKeyCreator (Tink copy bundled in the ads SDK,
// obfuscated there): it holds the key and leaves building the cipher instance to createKey.
package unnamed;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

public abstract class KeyedCipherBase {
    public final byte[] key;

    public KeyedCipherBase(byte[] key) throws GeneralSecurityException {
        this.key = key;
    }

    public abstract CipherCore createKey(int value, byte[] bytes) throws InvalidKeyException;
}
