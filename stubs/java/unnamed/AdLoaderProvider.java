// Stand-in for the Google Mobile Ads SDK's ad loader provider type; the loaders only pass it on.
package unnamed;

public interface AdLoaderProvider {
}
