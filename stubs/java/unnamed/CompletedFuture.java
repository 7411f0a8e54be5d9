// Stand-in for the Google Mobile Ads SDK's already-completed future: completes at once with the given value.
package unnamed;

public class CompletedFuture<V> extends FutureBase<V> {
    public CompletedFuture(V value) {
        set(value);
    }
}
