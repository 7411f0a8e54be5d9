// Stand-in for the transform future of the Guava copy inside the Google Mobile Ads SDK
// (Futures.transform): completes with the function's result for its input's value, or fails as the
// input did.
package unnamed;

import com.google.common.base.Function;
import com.google.common.util.concurrent.ListenableFuture;

public class TransformFuture extends TransformBase {
    public final Function function;

    public TransformFuture(ListenableFuture input, Function function) {
        super(input);
        this.function = function;
    }

    @Override
    public void onValue(Object value) {
        complete(function.apply(value));
    }
}
