// Stand-in for the Google Mobile Ads SDK's listener set under the name TimeoutScheduler extends.
package unnamed;

import java.util.Set;

public class AdEventBase extends ListenerDispatcher {
    public AdEventBase(Set listeners) {
        super(listeners);
    }
}
