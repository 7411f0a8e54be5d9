/*
 * Supplies a new, empty, serializable ArrayList with initial capacity two on every call to get.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListSupplier implements Serializable, Supplier {

    @Override
    public final Object get() {
        return new ArrayList(2);
    }
}
