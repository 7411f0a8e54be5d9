// Stand-in for the Google Mobile Ads SDK's request callback of a remote loader: holds the loader it reports to.
package unnamed;

public class LoaderRequestCallback {
    public final Object loader;

    public LoaderRequestCallback(Object loader) {
        this.loader = loader;
    }
}
