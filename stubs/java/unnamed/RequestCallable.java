// Stand-in for the Google Mobile Ads SDK's asynchronous request step of AdRequestHandler.
package unnamed;

public class RequestCallable extends UnavailableLoadStep {
    public RequestCallable(Object handler, SessionManager config, ConfigProvider request, ResultHolder result) {
        super(handler, config, request, result);
    }
}
