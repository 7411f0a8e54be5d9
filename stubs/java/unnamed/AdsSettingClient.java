// Stand-in for the Google Mobile Ads SDK's remote settings-manager client (renamed internal; play-services-ads
// is not served): holds the initialization listener and adapter factory it is given; initialize reports the
// adapter statuses (none: there are no mediation adapters) to the listener on the main looper.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;

public final class AdsSettingClient {
    private InitializationCallback initListener;
    private AdapterFactory adapterFactory;

    public void setInitListener(InitializationCallback listener) throws RemoteException {
        this.initListener = listener;
    }

    public void setAdapterFactory(AdapterFactory factory) throws RemoteException {
        this.adapterFactory = factory;
    }

    public void initialize() {
        new Handler(Looper.getMainLooper()).post(() -> {
            InitializationCallback listener = initListener;
            if (listener != null) {
                listener.onAdapterStatuses(new ArrayList<>());
            }
        });
    }
}
