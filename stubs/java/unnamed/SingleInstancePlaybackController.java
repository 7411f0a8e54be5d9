// Stand-in for the Google Mobile Ads SDK's playback controller that TaskRunner tells, through its
// session's listener, that playback is ready.
package unnamed;

public final class SingleInstancePlaybackController {

    /** Told when the session is ready. */
    public interface ReadyListener {
        void onReady();
    }

    /** The controller's session and the listener it reports to. */
    public static final class Session {
        public final ReadyListener listener;

        public Session(ReadyListener listener) {
            this.listener = listener;
        }
    }

    public final Session session;

    public SingleInstancePlaybackController(Session session) {
        this.session = session;
    }
}
