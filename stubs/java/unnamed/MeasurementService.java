// Stand-in for the Firebase Analytics (measurement) remote service as its client sees it: takes
// logged events with the app's metadata.
package unnamed;

import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzq;

public interface MeasurementService {

    void logEvent(zzaw event, zzq appMetadata);
}
