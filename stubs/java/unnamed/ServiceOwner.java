// Stand-in for the Firebase Analytics (measurement) owner of a remote service connection: its session,
// the connected remote service and the calls queued until it connects; flushPending runs them in order.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ServiceOwner {
    public Object session;
    public RemoteService remote;
    public boolean binding;
    public final List<Runnable> pending = new ArrayList<>();

    public boolean isBound() {
        return remote != null;
    }

    /** Stops waiting for the pending bind. */
    public void unbindService() {
        binding = false;
    }

    /** Called once the remote service is set. */
    public void onServiceConnected() {
    }

    public void flushPending() {
        List<Runnable> tasks = new ArrayList<>(pending);
        pending.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
