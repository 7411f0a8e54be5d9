/*
 * Supplier singleton that returns the current value from the ConfigFlags instance, cast to int.
 */
package unnamed;

import java.util.List;

public final class IntValueProvider implements Supplier {

  public static final IntValueProvider INSTANCE = new IntValueProvider();

  @Override
  public final Object get() {
    List entries = fc5.a;
    return (int) ConfigFlags.INSTANCE.get().value();
  }
}
