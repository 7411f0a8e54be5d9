// Stand-in for the Google Mobile Ads SDK's asynchronous load step of AsyncAdLoader.
package unnamed;

public class AsyncLoadStep extends UnavailableLoadStep {
    public AsyncLoadStep(Object loader, SessionManager config, ConfigProvider request, LoadTracker tracker) {
        super(loader, config, request, tracker);
    }
}
