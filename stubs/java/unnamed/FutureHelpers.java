// Stand-in for the Google Mobile Ads SDK's future helpers under the name AddFirstTask and AsyncAdLoader use.
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class FutureHelpers {
    private FutureHelpers() {
    }

    public static DoneFuture immediateFuture(Object value) {
        return new DoneFuture(value);
    }

    public static ChainedFuture transformAsync(ListenableFuture<?> input, AsyncFunction function, Executor executor) {
        return ChainedFuture.start(input, function, executor);
    }
}
