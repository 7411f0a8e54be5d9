// Stand-in for the Google Mobile Ads SDK's dagger set factory that ProviderModule makes over a
// ProviderSet (a renamed internal; the first commit's SetProvider is a different one under the same
// name): get() gives a new set of each individual provider's value and every element of each
// collection provider's value.
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class CollectedSetProvider implements Provider3 {
    public final ProviderSet providers;

    public CollectedSetProvider(ProviderSet providers) {
        this.providers = providers;
    }

    @Override
    public Object get() {
        Set<Object> set = new LinkedHashSet<>();
        for (Provider3 provider : providers.individual) {
            set.add(provider.get());
        }
        for (Provider3 provider : providers.collections) {
            set.addAll((Collection<?>) provider.get());
        }
        return Collections.unmodifiableSet(set);
    }
}
