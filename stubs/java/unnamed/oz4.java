// Stand-in for the Google Mobile Ads SDK's video lifecycle callbacks (renamed): the lifecycle
// callbacks StateChangeTask reports to (each call may fail remotely).
package unnamed;

import android.os.RemoteException;

public interface oz4 {
    void f() throws RemoteException;

    void g() throws RemoteException;

    void h() throws RemoteException;

    void p() throws RemoteException;

    void s0(boolean flag) throws RemoteException;
}
