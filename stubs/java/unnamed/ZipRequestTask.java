// Stand-in for the Google Mobile Ads SDK's cache request step: asks the connected cache service for the
// request, giving the file descriptor of the response.
package unnamed;

import com.google.android.gms.internal.ads.zzbln;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public class ZipRequestTask implements AsyncFunction<Object, Object> {
    /** A connected cache service. */
    public interface CacheService {
        ListenableFuture<Object> fetch(zzbln request);
    }

    public final zzbln request;

    public ZipRequestTask(zzbln request) {
        this.request = request;
    }

    @Override
    public ListenableFuture<Object> apply(Object service) {
        if (service instanceof CacheService) {
            return ((CacheService) service).fetch(request);
        }
        return new FailedFuture<>(new IllegalStateException("No HTTP assets cache service"));
    }
}
