package unnamed;

import java.security.GeneralSecurityException;

public abstract class KeyTypeBase {
  public final Class keyFormatClass;
  public final Class keyClass;

  public KeyTypeBase(Class keyFormatClass) {
    this.keyFormatClass = keyFormatClass;
    // keyClass is fixed to KeySpecEncoding for every subclass; only the format class varies.
    this.keyClass = KeySpecEncoding.class;
  }

  /** Creates a {@code key} for the given {@code keyFormat}. */
  public abstract KeyEncoding createKey(KeySpec keyFormat)
      throws GeneralSecurityException;
}
