// Stand-in for the Google Mobile Ads SDK's request resolver.
package unnamed;

import com.google.android.gms.internal.ads.zzbwa;

public interface TaskResolver {
    ResultFuture resolve(zzbwa request);
}
