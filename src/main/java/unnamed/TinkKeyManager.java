/*
 * Key manager for CipherPrimitive objects, each a KeyedCipher built from data read out of the
 * given key proto. A proto of any other type fails the cast.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class TinkKeyManager extends PrimitiveCreator {

  /** Constructor. */
  public TinkKeyManager() {
    super(CipherPrimitive.class);
  }

  @Override
  public final Object createPrimitive(ProtoMessage proto)
      throws GeneralSecurityException {
    return new KeyedCipher(((com.google.android.gms.internal.ads.l2) proto).B().g());
  }
}
