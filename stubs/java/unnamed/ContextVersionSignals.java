// Stand-in for the Google Mobile Ads SDK's signals of a context and the SDK version info: holds both.
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcbt;

public class ContextVersionSignals {
    public final Context context;
    public final zzcbt versionInfo;

    public ContextVersionSignals(Context context, zzcbt versionInfo) {
        this.context = context;
        this.versionInfo = versionInfo;
    }
}
