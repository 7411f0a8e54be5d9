// Stand-in for a renamed Play Core (service connection) internal: the state of one service connection
// (ConnectionRunnable, ServiceConnectedTask).
package unnamed;

import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class ConnectionState {
    public final Object lock = new Object();
    public final Set<Callback> pendingCallbacks = new HashSet<>();
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final ArrayList<Runnable> pendingTasks = new ArrayList<>();
    public final NotifyListener logger;
    public boolean connecting;
    public OverlayService overlayService;
    public IBinder.DeathRecipient deathRecipient;

    public ConnectionState(NotifyListener logger) {
        this.logger = logger;
    }

    /** Runs the task now when the service is connected, else queues it until the connection is made. */
    public static void connect(ConnectionState state, CallbackTask task) {
        if (state.overlayService != null) {
            task.run();
        } else {
            state.pendingTasks.add(task);
        }
    }
}
