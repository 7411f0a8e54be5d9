/*
 * Base for key readers that turn an encoded key into a primitive. keyClass is always EncodedKey,
 * whatever format is given.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class KeyReaderBase {
  public final KeyFormatData keyFormat;
  public final Class keyClass;

  public KeyReaderBase(KeyFormatData keyFormat) {
    this.keyFormat = keyFormat;
    this.keyClass = EncodedKey.class;
  }

  public abstract DataEntry createPrimitive(
      KeyEncoding key)
      throws GeneralSecurityException;
}
