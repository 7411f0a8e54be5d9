// Stand-in for the Google Mobile Ads SDK's ads-service implementation interface (obfuscated i85): the two
// request calls AdsServiceStub forwards.
package unnamed;

import com.google.android.gms.internal.ads.zzbve;
import com.google.android.gms.internal.ads.zzbvi;

public interface i85 {
    void F3(zzbve request, er3 listener);

    void M1(zzbvi request, er3 listener);
}
