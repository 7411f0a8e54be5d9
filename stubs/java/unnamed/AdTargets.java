// Stand-in for the Google Mobile Ads SDK's set of ad targets: holds the set it is given.
package unnamed;

import java.util.Set;

public class AdTargets {
    public final Set targets;

    public AdTargets(Set targets) {
        this.targets = targets;
    }
}
