// Stand-in for a renamed Play services base class: the API client ClientFactory builds; holds what it was built with.
package unnamed;

import android.content.Context;
import android.os.Looper;

public class ServiceClient implements t6.e {
    public final Context context;
    public final Looper looper;
    public final qn clientSettings;
    public final ServiceOptions options;
    public final hq connectionCallbacks;
    public final bb1 connectionFailedListener;

    public ServiceClient(Context context, Looper looper, qn clientSettings, ServiceOptions options, hq connectionCallbacks, bb1 connectionFailedListener) {
        this.context = context;
        this.looper = looper;
        this.clientSettings = clientSettings;
        this.options = options;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }
}
