// Stand-in for a Firebase Analytics connector registration: the event names to forward and the
// callback they go to.
package unnamed;

import java.util.Set;

public final class ForwardingConfig {

    public final Set<String> eventNames;
    public final EventCallback callback;

    public ForwardingConfig(Set<String> eventNames, EventCallback callback) {
        this.eventNames = eventNames;
        this.callback = callback;
    }
}
