package unnamed;

import android.os.Bundle;

public final class AnalyticsEventForwarder implements d9.a
{
    public final oc6 bridge;

    public AnalyticsEventForwarder(oc6 bridge)
    {
        super();
        this.bridge = bridge;
    }

    @Override
    public final void a(long timestamp, Bundle params, String origin, String name)
    {
        // Events with no origin, with origin "crash", or whose name is in iv3.a are dropped.
        if (origin != null && !origin.equals("crash") && !iv3.a.contains(name))
        {
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putLong("timestampInMillis", timestamp);
            bundle.putBundle("params", params);
            ((lt)bridge.a).a(3, bundle);
            return;
        } else
        {
            return;
        }
    }
}
