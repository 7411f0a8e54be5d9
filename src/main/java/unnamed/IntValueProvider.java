package unnamed;

import java.util.List;

public final class IntValueProvider implements ValueSupplier {

  public static final IntValueProvider INSTANCE = new IntValueProvider();

  @Override
  public final Object get() {
    List entries = ValueRegistry.entries;
    // The value read is cast to int and returned boxed as an Integer.
    return (int) ConfigValues.INSTANCE.get().readValue();
  }
}
