// Stand-in for the Google Mobile Ads SDK's signal request of one call: a code and the request parcel.
package unnamed;

import com.google.android.gms.internal.ads.zzbve;

public class RequestContext {
    public final int code;
    public final zzbve params;

    public RequestContext(int code, zzbve params) {
        this.code = code;
        this.params = params;
    }
}
