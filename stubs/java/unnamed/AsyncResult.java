// Stand-in for the Google Mobile Ads SDK's listenable-future type (its renamed copy of Guava's
// ListenableFuture): the served Guava interface under the name these files use.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncResult<V> extends ListenableFuture<V> {
}
