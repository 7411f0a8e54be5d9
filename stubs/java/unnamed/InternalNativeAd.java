// Stand-in for the Google Mobile Ads SDK's internal native ad: its account settings and the view holders
// attached to it.
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public class InternalNativeAd {
    /** Account settings. */
    public static class AccountSettings {
        public final boolean featureEnabled;

        public AccountSettings(boolean featureEnabled) {
            this.featureEnabled = featureEnabled;
        }

        public boolean isFeatureEnabled() {
            return featureEnabled;
        }
    }

    public final AccountSettings accountSettings;
    public final Set<Object> holders = new LinkedHashSet<>();
    public Object view;

    public InternalNativeAd(AccountSettings accountSettings) {
        this.accountSettings = accountSettings;
    }

    public synchronized void addHolder(Object holder) {
        holders.add(holder);
    }

    public synchronized void removeHolder(Object holder) {
        holders.remove(holder);
    }

    public synchronized void updateView(Object view) {
        this.view = view;
    }
}
