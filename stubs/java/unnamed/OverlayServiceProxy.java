// Stand-in for a renamed Play Core (display overlay) proxy: the overlay service behind a remote binder (ServiceConnectedTask).
package unnamed;

import android.os.IBinder;

public class OverlayServiceProxy implements OverlayService {
    public final IBinder remote;

    public OverlayServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
