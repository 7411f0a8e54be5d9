// Stand-in for the Google Mobile Ads SDK's ad component: makes loader builders.
package unnamed;

public class AdComponentFactory {
    public LoaderBuilder newLoaderBuilder() {
        return new LoaderBuilder();
    }
}
