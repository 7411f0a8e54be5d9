// Stand-in for the Google Mobile Ads SDK's resolver helper: prepare is told each request first.
package unnamed;

import com.google.android.gms.internal.ads.zzbwa;

public interface ResolverHelper {
    void prepare(zzbwa request);
}
