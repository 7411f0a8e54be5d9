// Stand-in for the Google Mobile Ads SDK's listener set under the name AdEventRelay sends to.
package unnamed;

import java.util.Set;

public class AdEventSink extends ListenerDispatcher {
    public AdEventSink(Set listeners) {
        super(listeners);
    }
}
