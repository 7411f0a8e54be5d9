/*
 * Abstract accessors that pair an activity with an ad unit id, a format and signal info.
 */
package unnamed;

import android.app.Activity;

public abstract class ActivityContext {

    public abstract Activity getActivity();

    public abstract String getAdUnitId();

    public abstract String getFormat();

    public abstract SignalInfo getSignalInfo();

}
