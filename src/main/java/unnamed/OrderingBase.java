/*
 * Comparator base whose reverse wraps this ordering in an InvertedOrdering.
 */
package unnamed;

import java.util.Comparator;

public abstract class OrderingBase implements Comparator {
    @Override
    public abstract int compare(Object left, Object right);

    public OrderingBase reverse() {
        return new InvertedOrdering(this);
    }
}
