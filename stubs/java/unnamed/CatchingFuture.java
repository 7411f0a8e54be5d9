// Stand-in for the catching future of the Guava copy inside the Google Mobile Ads SDK
// (Futures.catching): completes as its input does, except that a failure of exceptionType is
// handed to the function and its result is used instead.
package unnamed;

import com.google.common.base.Function;
import com.google.common.util.concurrent.ListenableFuture;

public class CatchingFuture extends TransformBase {
    public final Class exceptionType;
    public final Function function;

    public CatchingFuture(ListenableFuture input, Class exceptionType, Function function) {
        super(input);
        this.exceptionType = exceptionType;
        this.function = function;
    }

    @Override
    public void onValue(Object value) {
        complete(value);
    }

    @Override
    public void onFailure(Throwable failure) {
        if (exceptionType.isInstance(failure)) {
            complete(function.apply(failure));
        } else {
            completeExceptionally(failure);
        }
    }
}
