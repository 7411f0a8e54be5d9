// Stand-in for the Google Mobile Ads SDK's asynchronous load steps: each keeps what it was built with, and
// since no ad service runs here, its future fails with that reason.
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public class UnavailableLoadStep implements AsyncFunction<Object, Object> {
    public final Object owner;
    public final SessionManager config;
    public final ConfigProvider request;
    public final Object result;

    public UnavailableLoadStep(Object owner, SessionManager config, ConfigProvider request, Object result) {
        this.owner = owner;
        this.config = config;
        this.request = request;
        this.result = result;
    }

    @Override
    public ListenableFuture<Object> apply(Object input) {
        return new FailedFuture<>(new IllegalStateException("The Google Mobile Ads service is not available"));
    }
}
