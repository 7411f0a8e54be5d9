// Stand-in for a part of the Firebase Analytics (measurement) session: it keeps its session.
package unnamed;

public class SessionHolder {

    public final AppSession session;

    public SessionHolder(AppSession session) {
        this.session = session;
    }
}
