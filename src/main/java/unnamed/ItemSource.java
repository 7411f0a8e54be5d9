/*
 * Abstract source of a list of items, with a holder that exposes a shared ve built from an
 * unmodifiable empty list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class ItemSource {
  public abstract List<Object> getItems();

  public static final class EmptyHolder {
    public static final ve EMPTY;

    static {
      List list = Collections.emptyList();
      if (list.size() > 32) {
        throw new IllegalStateException("Invalid size");
      }
      EMPTY = new ve(Collections.unmodifiableList(list));
    }

    /**
     * Rejects a null parent with a NullPointerException; the argument is not stored.
     */
    public EmptyHolder(ve parent) {
      if (parent == null) {
        throw new NullPointerException("parent");
      }
    }
  }
}
