// Stand-in for the Google Mobile Ads SDK's settable future as AdsInitTask fails it: setFailure (and
// setException) fail it, setFuture makes it follow another future.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public class SettableResult<V> extends FutureBase<V> {
    public boolean setFailure(Throwable throwable) {
        return setException(throwable);
    }

    @Override
    public boolean setFuture(ListenableFuture<? extends V> future) {
        return super.setFuture(future);
    }
}
