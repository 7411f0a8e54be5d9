// Stand-in for the async catching future of the Guava copy inside the Google Mobile Ads SDK
// (Futures.catchingAsync): completes as its input does, except that a failure of exceptionType is
// handed to the fallback and the future it gives is followed instead.
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public class AsyncCatchingFuture extends TransformBase {
    public final Class exceptionType;
    public final AsyncFunction fallback;

    public AsyncCatchingFuture(ListenableFuture input, Class exceptionType, AsyncFunction fallback) {
        super(input);
        this.exceptionType = exceptionType;
        this.fallback = fallback;
    }

    @Override
    public void onValue(Object value) {
        complete(value);
    }

    @Override
    public void onFailure(Throwable failure) throws Exception {
        if (exceptionType.isInstance(failure)) {
            completeFrom(fallback.apply(failure));
        } else {
            completeExceptionally(failure);
        }
    }
}
