// Stand-in for the Firebase Analytics (measurement) service interface of the measurement module:
// start-up, the current screen, logged events and the cached app instance id (sent to a receiver).
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.measurement.zzcl;

public interface IMeasurementService extends IInterface {

    void initialize(IObjectWrapper context, zzcl params, long time);

    void setCurrentScreen(IObjectWrapper activity, String screenName, String screenClass, long time);

    void logEvent(String origin, String name, Bundle params, boolean internal, boolean realtime, long time);

    void getCachedAppInstanceId(ResultHolder receiver);
}
