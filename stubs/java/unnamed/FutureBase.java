// Stand-in for the Google Mobile Ads SDK's future base (its renamed copy of Guava's AbstractFuture, here built
// on the served one): set/setException made public, fail and setResult as the other names callers use, and
// every future interface of these files.
package unnamed;

public abstract class FutureBase<V> extends ResultFuture<V> implements FutureHandle<V>, FutureResult<V>, TaskFuture<V> {
    @Override
    public boolean set(V value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    /** Fails the future with throwable. */
    public boolean fail(Throwable throwable) {
        return setException(throwable);
    }

    /** Completes the future with value. */
    public boolean setResult(V value) {
        return set(value);
    }

    /** Makes this future complete as future does. */
    public boolean follow(com.google.common.util.concurrent.ListenableFuture<? extends V> future) {
        return setFuture(future);
    }
}
