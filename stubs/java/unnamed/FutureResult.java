// Stand-in for the Google Mobile Ads SDK's listenable future as AsyncAdLoader returns it; an AdFuture under
// another name.
package unnamed;

public interface FutureResult<V> extends AdFuture<V> {
}
