// Stand-in for a renamed Play Core (service connection) internal: a pending call whose task completes when it fails (CallbackTask, ConnectionRunnable).
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class Callback {
    public final TaskCompletionSource<Object> completion = new TaskCompletionSource<>();
    public final Task<Object> task = completion.getTask();

    public void onError(Exception e) {
        completion.trySetException(e);
    }
}
