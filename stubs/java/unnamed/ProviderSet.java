// Stand-in for the Google Mobile Ads SDK's set of providers: individual ones and collection ones.
package unnamed;

import java.util.List;

public class ProviderSet {
    public final List<Provider3> individual;
    public final List<Provider3> collections;

    public ProviderSet(List<Provider3> individual, List<Provider3> collections) {
        this.individual = individual;
        this.collections = collections;
    }
}
