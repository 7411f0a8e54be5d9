/*
 * Defers session work: each call() builds a fresh SessionTask from the stored service and id and
 * wraps it in a new SessionFuture.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DeferredSessionCallable implements Callable {
    public final SessionService sessionService;
    public final String sessionId;

    public DeferredSessionCallable(SessionService sessionService, String str) {
        this.sessionService = sessionService;
        this.sessionId = str;
    }

    @Override
    public final Object call() {
        return new SessionFuture(new SessionTask(this.sessionService, this.sessionId));
    }
}
