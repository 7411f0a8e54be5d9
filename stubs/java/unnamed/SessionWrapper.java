// Stand-in for the Google Mobile Ads SDK's session wrapper: holds the session.
package unnamed;

public class SessionWrapper {
    public final Object session;

    public SessionWrapper(Object session) {
        this.session = session;
    }
}
