// Stand-in for the Google Mobile Ads SDK's listenable future as returned by its executors' submit(); an
// AsyncResult under another name.
package unnamed;

public interface AdFuture<V> extends AsyncResult<V> {
}
