// Stand-in for a renamed User Messaging Platform (consent SDK, not served) internal: the executors the consent manager works on; background runs its follow-up tasks (MultiTaskRunnable).
package unnamed;

import java.util.concurrent.Executor;

public class ConsentExecutors {
    public final Executor background;

    public ConsentExecutors(Executor background) {
        this.background = background;
    }
}
