// Stand-in for the Firebase Analytics (measurement) remote service as its client sees it: takes
// logged events with the app's metadata, and answers the conditional user properties of an app
// (each as a Bundle).
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzq;

import java.util.List;

public interface MeasurementService {

    void logEvent(zzaw event, zzq appMetadata);

    List<Bundle> getConditionalProperties(String appId, String origin, zzq appMetadata) throws RemoteException;
}
