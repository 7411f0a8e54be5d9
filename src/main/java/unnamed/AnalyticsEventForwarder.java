/*
 * Forwards accepted measurement events to the callback held by a ForwardingConfig. Each event is
 * packed into a Bundle with its name, timestamp and parameters and dispatched with code 3.
 */
package unnamed;

import android.os.Bundle;

public final class AnalyticsEventForwarder implements MeasurementEvents.Listener
{
    /**
     * The callback stored here is cast to EventCallback on every dispatch, so it must be of that
     * type.
     */
    public final ForwardingConfig bridge;

    public AnalyticsEventForwarder(ForwardingConfig bridge)
    {
        super();
        this.bridge = bridge;
    }

    @Override
    public final void onEvent(long timestamp, Bundle params, String origin, String name)
    {
        // Events with no origin, with origin "crash", or whose name is reserved are dropped.
        if (origin != null && !origin.equals("crash") && !EventNameSets.reservedNames.contains(name))
        {
            // A new bundle is built per event, so dispatched bundles never share state.
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putLong("timestampInMillis", timestamp);
            bundle.putBundle("params", params);
            ((EventCallback)bridge.callback).dispatch(3, bundle);
            return;
        } else
        {
            return;
        }
    }
}
