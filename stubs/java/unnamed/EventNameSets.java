// Stand-in for the Firebase Analytics connector's reserved event names, which forwarders drop. No
// list of them is in this tree, so the set starts empty.
package unnamed;

import java.util.HashSet;

public final class EventNameSets {

    public static final HashSet<String> reservedNames = new HashSet<>();

    private EventNameSets() {
    }
}
