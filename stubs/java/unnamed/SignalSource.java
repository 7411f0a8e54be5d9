// Stand-in for the Google Mobile Ads SDK's signal source component: holds what it was built with.
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcbt;

public class SignalSource {
    public final Object executor;
    public final ContextInfo contextInfo;
    public final LazyValue settings;
    public final DataSource data;
    public final Context context;
    public final zzcbt versionInfo;

    public SignalSource(Object executor, ContextInfo contextInfo, LazyValue settings, DataSource data, Context context,
            zzcbt versionInfo) {
        this.executor = executor;
        this.contextInfo = contextInfo;
        this.settings = settings;
        this.data = data;
        this.context = context;
        this.versionInfo = versionInfo;
    }
}
