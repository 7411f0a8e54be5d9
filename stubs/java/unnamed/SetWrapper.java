// Stand-in for the Google Mobile Ads SDK's wrapper of a set: holds it.
package unnamed;

import java.util.Set;

public class SetWrapper {
    public final Set set;

    public SetWrapper(Set set) {
        this.set = set;
    }
}
