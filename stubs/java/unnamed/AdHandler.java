// Stand-in for the Google Mobile Ads SDK's adapter that handles ad configs: whether it can, and the request.
package unnamed;

public interface AdHandler {
    FutureHandle buildRequest(ConfigProvider request, SessionManager config);

    boolean canHandle(ConfigProvider request, SessionManager config);
}
