// Stand-in for the Google Mobile Ads SDK's loader component builder: context and ad unit set on it; the built
// component provides the remote ad service, which is unavailable here (its calls fail with RemoteException).
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzl;

public class LoaderComponentBuilder {
    /** Provides a value. */
    public static class ServiceProvider {
        private final Object service;

        ServiceProvider(Object service) {
            this.service = service;
        }

        public Object provide() {
            return service;
        }
    }

    /** The built component. */
    public static class Component {
        public final ServiceProvider serviceProvider;

        Component(ServiceProvider serviceProvider) {
            this.serviceProvider = serviceProvider;
        }
    }

    public Context context;
    public String adUnitId;

    public Component build() {
        return new Component(new ServiceProvider(new UnavailableService(adUnitId)));
    }

    private static final class UnavailableService implements RemoteAdService {
        private final String adUnitId;

        UnavailableService(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        private RemoteException unavailable() {
            return new RemoteException("The Google Mobile Ads service is not available for " + adUnitId);
        }

        @Override
        public void setEventListener(LoaderEventListener listener) throws RemoteException {
            throw unavailable();
        }

        @Override
        public void setContextWrapper(BinderWrapper wrapper) throws RemoteException {
            throw unavailable();
        }

        @Override
        public void requestAd(zzl request, LoaderRequestCallback callback) throws RemoteException {
            throw unavailable();
        }
    }
}
