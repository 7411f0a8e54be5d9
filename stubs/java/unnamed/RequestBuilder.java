// Stand-in for the protobuf-lite builder of the Google Mobile Ads SDK's request message
// (com.google.android.gms.internal.ads.c0; play-services-ads is not served): a p2 building a c0; apply sets the
// request's ad message to what the given ad builder builds.
package unnamed;

import com.google.android.gms.internal.ads.a0;
import com.google.android.gms.internal.ads.c0;
import com.google.android.gms.internal.ads.p2;
import com.google.android.gms.internal.ads.r2;

public class RequestBuilder extends p2 {
    public RequestBuilder(r2 defaultInstance) {
        super(defaultInstance);
    }

    public void apply(AdBuilder adBuilder) {
        h();
        c0.setAd((c0) v_2, (a0) adBuilder.f());
    }
}
