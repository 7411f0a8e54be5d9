// Stand-in for the Google Mobile Ads SDK's mediation listener that forwards to a remote listener.
package unnamed;

import android.os.RemoteException;

public class RemoteMediationListener implements MediationListener {
    /** The remote side's ad events. */
    public interface Remote {
        void onAdClosed() throws RemoteException;

        void onAdOpened() throws RemoteException;
    }

    public final Remote remoteListener;

    public RemoteMediationListener(Remote remoteListener) {
        this.remoteListener = remoteListener;
    }
}
