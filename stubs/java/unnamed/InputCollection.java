// Stand-in for the collection of input futures Guava's aggregate futures take (an ImmutableCollection
// under a renamed type): a collection of ListenableFutures in input order.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collection;

public interface InputCollection extends Collection<ListenableFuture<?>> {
}
