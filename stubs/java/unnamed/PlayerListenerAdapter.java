// Stand-in for the ExoPlayer player's renderer listener that EventDispatchTask reaches the player's
// analytics dispatcher through.
package unnamed;

public final class PlayerListenerAdapter {

    /** The player side: owns the analytics dispatcher. */
    public static final class AnalyticsHost {
        public final AnalyticsDispatcher analyticsDispatcher;

        public AnalyticsHost(AnalyticsDispatcher analyticsDispatcher) {
            this.analyticsDispatcher = analyticsDispatcher;
        }
    }

    public final AnalyticsHost player;

    public PlayerListenerAdapter(AnalyticsHost player) {
        this.player = player;
    }
}
