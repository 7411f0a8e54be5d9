// Stand-in for the Google Mobile Ads SDK's fallback step of a resolver chain: asks the provider's resolver for
// the request.
package unnamed;

import com.google.android.gms.internal.ads.zzbwa;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public class ResolveFunction implements AsyncFunction<Object, Object> {
    public final int kind;
    public final Object provider;
    public final zzbwa request;

    public ResolveFunction(int kind, Object provider, zzbwa request) {
        this.kind = kind;
        this.provider = provider;
        this.request = request;
    }

    @Override
    public ListenableFuture<Object> apply(Object failure) {
        Object resolver = provider instanceof Provider3 ? ((Provider3) provider).get() : provider;
        if (resolver instanceof TaskResolver) {
            return ((TaskResolver) resolver).resolve(request);
        }
        return new FailedFuture<>(new ResolverError(3));
    }
}
