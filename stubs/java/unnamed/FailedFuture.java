// Stand-in for the Google Mobile Ads SDK's already-failed future: fails at once with the given throwable.
package unnamed;

public class FailedFuture<V> extends FutureBase<V> {
    public FailedFuture(Throwable throwable) {
        setException(throwable);
    }
}
