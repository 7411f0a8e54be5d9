/*
 * Runs once a binder for the overlay service arrives. It stores a service interface on the
 * holder's connection and links the connection's death recipient to it. It then clears the
 * connecting flag, runs the tasks queued while connecting, and discards them.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Iterator;

public final class ServiceConnectedTask extends CallbackTask {
    public final ConnectionHolder connectionHolder;
    public final IBinder binder;

    @Override
    public final void execute() {

        ConnectionHolder latestConnectionStub = this.connectionHolder;
        ConnectionState connection = latestConnectionStub.connection;

        IBinder index = this.binder;


        OverlayService overlayService = null;

        if (index != null) {
            // A local object that already implements the service interface is used directly;
            // otherwise calls go through a proxy over the binder.
            IInterface iInterface = index.queryLocalInterface("com.google.android.play.core.lmd.protocol.ILmdOverlayService");

            overlayService = (iInterface instanceof OverlayService) ? (OverlayService) iInterface : new OverlayServiceProxy(index);
        }

        connection.overlayService = overlayService;

        connection = latestConnectionStub.connection;
        NotifyListener notifyListener = connection.logger;

        notifyListener.log("linkToDeath");
        try {
            // A RemoteException from linkToDeath is logged with no arguments, and the queued tasks
            // still run.
            connection.overlayService.asBinder().linkToDeath(connection.deathRecipient, 0);

        } catch (RemoteException remoteException) {
            notifyListener = connection.logger;

            Object[] args = new Object[0];

            notifyListener.logError(remoteException, "linkToDeath failed", args);
        }

        // The connecting flag is cleared before the queued tasks run.
        connection.connecting = false;
        ArrayList runnables = connection.pendingTasks;

        Iterator runnableIterator = (runnables).iterator();

        while (runnableIterator.hasNext()) {
            Runnable next = (Runnable) runnableIterator.next();

            next.run();
        }

        // Clearing after the loop rather than during it keeps the iterator valid. The tasks run in
        // the order they were queued.
        connection.pendingTasks.clear();

    }

    public ServiceConnectedTask(ConnectionHolder connectionHolder2, IBinder iBinder) {
        this.connectionHolder = connectionHolder2;
        this.binder = iBinder;
    }


}
