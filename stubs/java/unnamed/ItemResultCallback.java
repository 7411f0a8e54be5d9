// Stand-in for the Google Mobile Ads SDK's callback of one ad config's load: keeps the queue and config it
// belongs to and the outcome it receives.
package unnamed;

public class ItemResultCallback extends ResultCallback {
    public final SessionManager item;
    public volatile Object result;
    public volatile Throwable failure;

    public ItemResultCallback(Object queue, SessionManager item) {
        super(0, queue);
        this.item = item;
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
