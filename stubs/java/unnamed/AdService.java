// Stand-in for the Google Mobile Ads SDK's ad service: holds what it was built with.
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcbt;

public class AdService {
    public final AppMeasurementClient client;
    public final Context context;
    public final zzcbt versionInfo;
    public final AdSignals signals;
    public final SharedConfig executor;
    public final String value;
    public final LoggerProvider logger;
    public final ServiceMonitor monitor;

    public AdService(AppMeasurementClient client, Context context, zzcbt versionInfo, AdSignals signals,
            SharedConfig executor, String value, LoggerProvider logger, ServiceMonitor monitor) {
        this.client = client;
        this.context = context;
        this.versionInfo = versionInfo;
        this.signals = signals;
        this.executor = executor;
        this.value = value;
        this.logger = logger;
        this.monitor = monitor;
    }
}
