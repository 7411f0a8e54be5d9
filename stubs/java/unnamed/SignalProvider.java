// Stand-in for the Google Mobile Ads SDK's signal provider: context, signal source and version info.
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcbt;

public class SignalProvider {
    public final Context context;
    public final SignalSource source;
    public final zzcbt versionInfo;

    public SignalProvider(Context context, SignalSource source, zzcbt versionInfo) {
        this.context = context;
        this.source = source;
        this.versionInfo = versionInfo;
    }
}
