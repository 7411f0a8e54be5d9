// Stand-in for Play services' Task (play-services-tasks, renamed) as the Google Mobile Ads SDK's
// ListenerFactory listens to it: addListener runs a listener on an executor when it completes.
package unnamed;

import java.util.concurrent.Executor;

public interface Task {
    void addListener(Executor executor, Object listener);
}
