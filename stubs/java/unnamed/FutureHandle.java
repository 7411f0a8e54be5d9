// Stand-in for the Google Mobile Ads SDK's listenable future as AdRequestHandler returns it; an AdFuture under
// another name.
package unnamed;

public interface FutureHandle<V> extends AdFuture<V> {
}
