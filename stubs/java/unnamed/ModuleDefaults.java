// Stand-in for the Google Mobile Ads SDK's module defaults that MediaUtils.createDefault and
// ProviderHolder load before asking the registry: the list of registered default entries.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ModuleDefaults {
    private ModuleDefaults() {
    }

    public static final List<Object> ENTRIES = new ArrayList<>();
}
