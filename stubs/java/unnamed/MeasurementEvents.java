// Stand-in for the Firebase Analytics (measurement) event hooks.
package unnamed;

import android.os.Bundle;

public final class MeasurementEvents {

    private MeasurementEvents() {
    }

    /** Told of each logged event: its time, parameters, origin and name. */
    public interface Listener {
        void onEvent(long time, Bundle params, String origin, String name);
    }
}
