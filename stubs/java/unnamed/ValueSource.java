// Stand-in for the Google Mobile Ads SDK's value signal source; keys() gives the keys of its values.
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public class ValueSource extends SignalSourceBase {
    private final Set<Object> keys = new LinkedHashSet<>();

    public ValueSource(Object executorService) {
        super(executorService);
    }

    public Set<Object> keys() {
        return keys;
    }
}
