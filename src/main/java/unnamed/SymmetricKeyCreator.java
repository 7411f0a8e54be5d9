/*
 * KeyedCipherBase subclass that supplies the cipher core. createKey builds a DefaultCipherCore
 * from the given int and bytes, and the constructor passes the key to the base class, which may
 * throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

public final class SymmetricKeyCreator extends KeyedCipherBase {
    public SymmetricKeyCreator(byte[] key) throws GeneralSecurityException {
        super(key);
    }

    @Override
    public final CipherCore createKey(int i, byte[] bytes) throws InvalidKeyException {
        return new DefaultCipherCore(i, bytes);
    }
}
