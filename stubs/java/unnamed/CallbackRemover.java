// Stand-in for a renamed Play Core (service connection) internal: drops a callback from its connection's pending set once its task completes (ConnectionRunnable).
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CallbackRemover implements OnCompleteListener<Object> {
    public final ConnectionState owner;
    public final Callback callback;

    public CallbackRemover(ConnectionState owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<Object> task) {
        synchronized (owner.lock) {
            owner.pendingCallbacks.remove(callback);
        }
    }
}
