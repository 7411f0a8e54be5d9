// Stand-in for the Google Mobile Ads SDK's measurement task that sets default event parameters.
package unnamed;

import android.os.Bundle;

public class SetEventParamsTask extends MeasurementTask {
    public SetEventParamsTask(Object tracker, String origin, String name, Bundle params) {
        super(tracker, origin, name, params);
    }
}
