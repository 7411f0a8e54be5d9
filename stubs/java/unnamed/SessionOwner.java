// Stand-in for a Firebase Analytics (measurement) session part that owns work done for the session.
package unnamed;

public class SessionOwner extends SessionHolder {

    public SessionOwner(AppSession session) {
        super(session);
    }
}
