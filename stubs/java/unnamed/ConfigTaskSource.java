// Stand-in for the Google Mobile Ads SDK's signal source: an id (also called order) and the task that
// collects its signal (also called createSignal). An implementation overrides one name of each pair.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface ConfigTaskSource {
    default int getTaskId() {
        return getOrder();
    }

    default int getOrder() {
        return getTaskId();
    }

    default AdFuture createTask() {
        ListenableFuture signal = createSignal();
        if (signal instanceof AdFuture) {
            return (AdFuture) signal;
        }
        SettableTask task = new SettableTask();
        task.follow(signal);
        return task;
    }

    default ListenableFuture createSignal() {
        return createTask();
    }
}
