// Stand-in for Guava's reverse ordering (com.google.common.collect.ReverseOrdering, which is
// package-private), as OrderingBase.reverse() builds it: compares with the given ordering's
// arguments swapped.
package unnamed;

public final class InvertedOrdering extends OrderingBase {
    public final OrderingBase forward;

    public InvertedOrdering(OrderingBase forward) {
        this.forward = forward;
    }

    @Override
    public int compare(Object left, Object right) {
        return forward.compare(right, left);
    }
}
