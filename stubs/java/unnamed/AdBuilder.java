// Stand-in for the protobuf-lite builder of the Google Mobile Ads SDK's ad message
// (com.google.android.gms.internal.ads.a0; play-services-ads is not served): a p2 building an a0.
package unnamed;

import com.google.android.gms.internal.ads.p2;
import com.google.android.gms.internal.ads.r2;

public class AdBuilder extends p2 {
    public AdBuilder(r2 defaultInstance) {
        super(defaultInstance);
    }
}
