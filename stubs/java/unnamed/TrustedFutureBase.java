// Stand-in for Guava's trusted future base (AbstractFuture.TrustedFuture, package-private) that
// AggregateFutureState extends; it adds nothing to Guava's AbstractFuture.
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

public abstract class TrustedFutureBase extends AbstractFuture {
}
