// Stand-in for the Google Mobile Ads SDK's device-identity pipeline: its collectors in order.
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class IdentityPipeline {
    public final List<IdentityCollector> collectors;

    public IdentityPipeline(IdentityCollector a, IdentityCollector b, IdentityCollector c, IdentityCollector d,
            IdentityCollector e, IdentityCollector f, IdentityCollector g) {
        this.collectors = Collections.unmodifiableList(Arrays.asList(a, b, c, d, e, f, g));
    }
}
