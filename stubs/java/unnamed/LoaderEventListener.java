// Stand-in for the Google Mobile Ads SDK's event listener of a remote loader: holds the loader it reports to.
package unnamed;

public class LoaderEventListener {
    public final Object loader;

    public LoaderEventListener(Object loader) {
        this.loader = loader;
    }
}
