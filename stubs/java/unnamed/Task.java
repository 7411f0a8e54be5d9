// Stand-in for the task type that ListenerFactory listens to: addListener runs a listener on an executor when
// it completes.
package unnamed;

import java.util.concurrent.Executor;

public interface Task {
    void addListener(Executor executor, Object listener);
}
