// Stand-in for the Google Mobile Ads SDK's future helpers under the name AdRequestHandler uses.
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class AdFutures {
    private AdFutures() {
    }

    public static CompletedFuture immediate(Object value) {
        return new CompletedFuture(value);
    }

    public static ChainedFuture chainAsync(ListenableFuture<?> input, AsyncFunction function, Executor executor) {
        return ChainedFuture.start(input, function, executor);
    }
}
