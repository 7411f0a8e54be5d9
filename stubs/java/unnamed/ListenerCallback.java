// Stand-in for a renamed User Messaging Platform (consent SDK, not served) internal: a task that tells a ConsentUpdateListener of an event; kind 2 is a successful update (ConsentFormLoadTask).
package unnamed;

public final class ListenerCallback implements Runnable {
    public final int kind;
    public final ConsentUpdateListener listener;

    public ListenerCallback(int kind, ConsentUpdateListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (kind == 2) {
            listener.onConsentInfoUpdateSuccess();
        }
    }
}
