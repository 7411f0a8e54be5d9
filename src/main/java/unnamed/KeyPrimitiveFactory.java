package unnamed;

import java.security.GeneralSecurityException;

/**
 * Maps a key to the primitive that corresponds to it.
 */
public interface KeyPrimitiveFactory {
    /**
     * Creates from a given {@code KeyRecord} a primitive object.
     *
     * @param key whose primitive to get
     * @return primitive that corresponds to the given {@code KeyRecord}
     * @throws GeneralSecurityException
     */
    public CryptoKey createPrimitive(KeySerialization key)
        throws GeneralSecurityException;
}
