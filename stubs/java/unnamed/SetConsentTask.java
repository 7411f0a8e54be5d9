// Stand-in for the Google Mobile Ads SDK's measurement task that sets consent.
package unnamed;

import android.os.Bundle;

public class SetConsentTask extends MeasurementTask {
    public SetConsentTask(Object tracker, Bundle consent) {
        super(tracker, consent);
    }
}
