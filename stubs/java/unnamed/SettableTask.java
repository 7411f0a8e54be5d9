// Stand-in for the Google Mobile Ads SDK's settable future as RemoteCacheFetcher hands it to its connection
// callbacks: set or fail from outside.
package unnamed;

public class SettableTask<V> extends FutureBase<V> {
}
