// Stand-in for the Google Mobile Ads SDK's adapter that loads ad configs: whether it can, and the load.
package unnamed;

public interface AdLoaderStrategy {
    FutureResult load(ConfigProvider request, SessionManager config);

    boolean canLoad(ConfigProvider request, SessionManager config);
}
