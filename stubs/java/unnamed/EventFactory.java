// Stand-in for the Firebase Analytics (measurement) event builder as AnalyticsEventTask calls it:
// an event of the name, a copy of the parameters, the origin and the time. The last flag (whether
// the app itself asked for the event) changes nothing here.
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzaw;

public class EventFactory {
    public zzaw createEvent(String name, Bundle params, String origin, long time, boolean fromApp) {
        return new zzaw(name, new zzau(params == null ? new Bundle() : new Bundle(params)), origin, time);
    }
}
