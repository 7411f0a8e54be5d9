// Stand-in for the Google Mobile Ads SDK's service locator: its ad preferences.
package unnamed;

public class ServiceLocator {
    /** Whether ad preferences are enabled. */
    public static class Preferences {
        public volatile boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static final ServiceLocator instance = new ServiceLocator();

    public final Preferences preferences = new Preferences();
}
