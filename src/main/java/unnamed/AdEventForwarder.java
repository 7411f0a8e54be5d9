/*
 * Relays an ad view's opened and closed events to the remote listener held inside the mediation
 * listener. Each event checks that it runs on the main thread, logs the call, and then forwards
 * it. A RemoteException from the remote call is logged as a warning and not rethrown.
 */
package unnamed;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdListener;

/** Forwards ad events to the mediation listener. */
public final class AdEventForwarder extends AdListener {
    public final MediationListener listener;

    public AdEventForwarder(AbstractAdViewAdapter adapter, MediationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdClosed() {
        // The listener must be a RemoteMediationListener, or this cast throws ClassCastException
        // before anything is logged or forwarded.
        RemoteMediationListener remote = (RemoteMediationListener) this.listener;
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        Logger2.info("Adapter called onAdClosed.");
        try {
            remote.remoteListener.onAdClosed();
        } catch (RemoteException e) {
            Logger2.warn("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void onAdOpened() {
        RemoteMediationListener remote = (RemoteMediationListener) this.listener;
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        Logger2.info("Adapter called onAdOpened.");
        try {
            remote.remoteListener.onAdOpened();
        } catch (RemoteException e) {
            Logger2.warn("#007 Could not call remote method.", e);
        }
    }
}
