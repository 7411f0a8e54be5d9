// Stand-in for the Google Mobile Ads SDK's callback of an enqueued ad-config load: keeps its arguments and the
// outcome it receives.
package unnamed;

public class EnqueueCallback extends ResultCallback {
    public final Object[] arguments;
    public volatile Object result;
    public volatile Throwable failure;

    public EnqueueCallback(Object tracker, long startTime, ConfigSection info, SessionManager config, String name,
            Object callback, ConfigProvider request) {
        super(0, tracker);
        this.arguments = new Object[] {tracker, startTime, info, config, name, callback, request};
    }

    @Override
    public void onSuccess(Object result) {
        this.result = result;
    }

    @Override
    public void onFailure(Throwable t) {
        this.failure = t;
    }
}
