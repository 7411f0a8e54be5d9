// Stand-in for the Google Mobile Ads SDK's listener module: a fresh set of listeners.
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public class ListenerModule {
    public final Set<Object> listeners = new LinkedHashSet<>();
}
