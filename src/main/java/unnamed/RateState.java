package unnamed;

/**
 * Process-wide timing state the prompts (rate dialog, interstitials) consult: whether the user has
 * rated, when the app last went to the background and came back, when a full-screen ad was last
 * shown, and whether the recordings list has loaded recordings. One instance, reached as
 * RateState.get(), RateState.Companion.getInstance() or RateState.companion.getInstance().
 */
public final class RateState {

    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;

    private static volatile RateState instance;

    /** The user has gone to the store from the rate dialog; it is not offered again. */
    public boolean rated;

    /** Set while a session counts for the timed prompts, measured from startTime. */
    public boolean active;
    public long startTime = System.currentTimeMillis();

    public long lastBackgroundTime;
    public long lastForegroundTime;
    /** The app has just come back from the background. */
    public boolean recentlyResumed;

    /** When a full-screen ad was last shown, and the tag of its slot. */
    public long lastShowTime;
    public String lastShowTag = "";

    /** The recordings list has shown at least one recording. */
    public boolean hasRecordings;

    public static RateState get() {
        return Companion.getInstance();
    }

    /** Notes that the full-screen ad of the slot with this tag has just been shown. */
    public void show(String tag) {
        lastShowTag = tag;
        lastShowTime = System.currentTimeMillis();
    }

    public static final class Companion {
        private Companion() {
        }

        public RateState getInstance() {
            RateState state = instance;
            if (state == null) {
                synchronized (this) {
                    state = instance;
                    if (state == null) {
                        state = new RateState();
                        instance = state;
                    }
                }
            }
            return state;
        }
    }
}
