// Stand-in for the Google Mobile Ads SDK's asynchronous transform future under the name RemoteCacheFetcher uses.
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public class TransformedFuture<O> extends ChainedFuture<O> {
    public TransformedFuture(ListenableFuture<?> input, AsyncFunction function) {
        super(input, function);
    }
}
