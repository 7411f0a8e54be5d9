// Stand-in for the Google Mobile Ads SDK's provider of an ad config: holds and provides it.
package unnamed;

public class SessionManagerProvider implements Provider3 {
    public final SessionManager session;

    public SessionManagerProvider(SessionManager session) {
        this.session = session;
    }

    public SessionManager provide() {
        return session;
    }

    @Override
    public Object get() {
        return session;
    }
}
