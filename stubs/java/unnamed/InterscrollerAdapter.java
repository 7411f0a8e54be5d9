// Stand-in for the Google Mobile Ads SDK's interscroller adapter: its wrapped view and whether to transform it.
package unnamed;

import android.os.RemoteException;

public interface InterscrollerAdapter {
    BinderWrapper getView() throws RemoteException;

    boolean shouldTransformView() throws RemoteException;
}
