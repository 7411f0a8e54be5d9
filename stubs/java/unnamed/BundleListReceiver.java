// Stand-in for the Firebase Analytics (measurement) bundle receiver (an IBundleReceiver) as
// MeasurementUtils answers it: takes one Bundle.
package unnamed;

import android.os.Bundle;

public interface BundleListReceiver {
    void receive(Bundle bundle);
}
