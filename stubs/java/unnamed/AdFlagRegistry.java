// Stand-in for the Google Mobile Ads SDK's flag registry that AppHelpers.getMaxVersion loads before
// reading a flag: the list of registered flags.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class AdFlagRegistry {
    private AdFlagRegistry() {
    }

    public static final List<ConfigKey> entries = new ArrayList<>();
}
