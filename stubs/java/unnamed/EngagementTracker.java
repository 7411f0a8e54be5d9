// Stand-in for the Firebase Analytics (measurement) engagement tracker: keeps the time of the last
// engagement update and whether that update was forced.
package unnamed;

public final class EngagementTracker {

    public final RuntimeComponent owner;
    private long lastUpdateTime;
    private boolean lastUpdateForced;

    public EngagementTracker(RuntimeComponent owner) {
        this.owner = owner;
    }

    public void update(boolean forced, long time) {
        this.lastUpdateForced = forced;
        this.lastUpdateTime = time;
    }
}
