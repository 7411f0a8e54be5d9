// Stand-in for the async transform future of the Guava copy inside the Google Mobile Ads SDK
// (Futures.transformAsync): follows the future the function gives for its input's value, or fails
// as the input did.
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public class AsyncTransformFuture extends TransformBase {
    public final AsyncFunction function;

    public AsyncTransformFuture(ListenableFuture input, AsyncFunction function) {
        super(input);
        this.function = function;
    }

    @Override
    public void onValue(Object value) throws Exception {
        completeFrom(function.apply(value));
    }
}
