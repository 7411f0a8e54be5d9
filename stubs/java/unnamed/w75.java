// Stand-in for an obfuscated Google Mobile Ads SDK remote signal service (w75): A4 asks it for a request's
// signals.
package unnamed;

import com.google.android.gms.internal.ads.zzbwa;

public interface w75 {
    ax0 A4(zzbwa request, int code);
}
