// Stand-in for the Google Mobile Ads SDK's dagger set module: get() gives its set; create(source) gives the set
// holding that one dependency.
package unnamed;

import java.util.Collections;
import java.util.Set;

public class SetFactory implements Provider3 {
    public final Set set;

    public SetFactory(Set set) {
        this.set = set;
    }

    public Set create(DependencySource source) {
        return Collections.singleton(source);
    }

    @Override
    public Set get() {
        return set;
    }
}
