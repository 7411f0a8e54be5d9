// Stand-in for the Firebase Analytics (measurement) session timeout handler: its owner and the
// timeout task it has queued, if any.
package unnamed;

public final class SessionTimeoutHandler {

    public final SessionController owner;
    public SessionTimeoutRunnable pending;

    public SessionTimeoutHandler(SessionController owner) {
        this.owner = owner;
    }
}
