// Stand-in for the protobuf-lite builder of the Google Mobile Ads SDK's signals message
// (com.google.android.gms.internal.ads.j; renamed jy2, play-services-ads is not served): a p2 building a j.
package unnamed;

import com.google.android.gms.internal.ads.j;
import com.google.android.gms.internal.ads.p2;

public class jy2 extends p2 {
    public jy2() {
        super(j.defaultInstance());
    }
}
