// Stand-in for the Firebase Analytics (measurement) service client: its host, the service once
// connected, sending events to it, and the time it was last used.
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzq;

public final class MeasurementClient {

    public final Object host;
    public MeasurementService service;
    private long lastActiveTime;

    public MeasurementClient(Object host) {
        this.host = host;
    }

    public void sendEvent(MeasurementService service, zzaw event, zzq appMetadata) {
        service.logEvent(event, appMetadata);
    }

    public void markActive() {
        lastActiveTime = SystemClock.elapsedRealtime();
    }
}
