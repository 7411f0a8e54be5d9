/*
 * Groups a context and a LocationManager with a mutable LocationState that records whether a fix
 * exists and its timestamp in milliseconds. The static instance field is a shared slot that
 * nothing here assigns.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

public final class LocationHelper {
    public static LocationHelper instance;
    public final Context context;
    public final LocationManager locationManager;
    public final LocationState state = new LocationState();

    /**
     * Both fields start at their defaults, false and 0, until something writes them.
     */
    public static final class LocationState {
        public boolean hasFix;
        public long timestampMs;
    }

    public LocationHelper(Context context, LocationManager mgr) {
        this.context = context;
        this.locationManager = mgr;
    }
}
