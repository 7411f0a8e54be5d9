// Stand-in for the Google Mobile Ads SDK's session task: a service and a session id; running it gives the id.
package unnamed;

import java.util.concurrent.Callable;

public class SessionTask implements Callable<String> {
    public final SessionService service;
    public final String sessionId;

    public SessionTask(SessionService service, String sessionId) {
        this.service = service;
        this.sessionId = sessionId;
    }

    @Override
    public String call() {
        return sessionId;
    }
}
