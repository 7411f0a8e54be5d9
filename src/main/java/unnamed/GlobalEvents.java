package unnamed;

/**
 * Process-wide events that are not tied to a screen.
 */
public final class GlobalEvents {
    private static volatile GlobalEvents instance;

    /** set(true) stops the mini player and hides it at once. */
    public final ShowDialogEvent resetPlayer = new ShowDialogEvent(0);

    public static GlobalEvents getInstance() {
        GlobalEvents events = instance;
        if (events == null) {
            synchronized (GlobalEvents.class) {
                events = instance;
                if (events == null) {
                    events = new GlobalEvents();
                    instance = events;
                }
            }
        }
        return events;
    }
}
