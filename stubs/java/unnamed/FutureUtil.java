// Stand-in for the Google Mobile Ads SDK's future helpers under the name RtbBannerAd uses: an already-completed
// future and an asynchronous transform.
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class FutureUtil {
    private FutureUtil() {
    }

    public static CompletedFuture immediate(Object value) {
        return new CompletedFuture(value);
    }

    public static ChainedFuture transform(ListenableFuture<?> input, AsyncFunction function, Executor executor) {
        return ChainedFuture.start(input, function, executor);
    }
}
