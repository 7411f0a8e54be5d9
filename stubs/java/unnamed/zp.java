// Stand-in for the remote-config cache client (obfuscated zp) of Firebase Remote Config, as the
// Record tab reads it: a holder of the fetched parameter values.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class zp {
    public final Map<String, String> values = new HashMap<>();
}
