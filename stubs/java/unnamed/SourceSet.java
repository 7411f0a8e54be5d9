// Stand-in for the Google Mobile Ads SDK's set of signal sources: the five given one by one, then the array.
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SourceSet {
    public final List<Object> sources;

    private SourceSet(List<Object> sources) {
        this.sources = Collections.unmodifiableList(sources);
    }

    public static SourceSet of(Object first, Object second, Object third, Object fourth, Object fifth, Object[] rest) {
        List<Object> all = new ArrayList<>(Arrays.asList(first, second, third, fourth, fifth));
        all.addAll(Arrays.asList(rest));
        return new SourceSet(all);
    }
}
