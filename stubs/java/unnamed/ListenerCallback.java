// Stand-in for a renamed User Messaging Platform (consent SDK, not served) internal: a task that tells a listener of an event; kind 2 is a successful update to a ConsentUpdateListener (ConsentFormLoadTask), kind 1 a failed one to a ConsentFailureListener with its error (MultiTaskRunnable).
package unnamed;

public final class ListenerCallback implements Runnable {
    public final int kind;
    public final ConsentUpdateListener listener;
    public final ConsentFailureListener failureListener;
    public final ConsentException error;

    public ListenerCallback(int kind, ConsentUpdateListener listener) {
        this.kind = kind;
        this.listener = listener;
        this.failureListener = null;
        this.error = null;
    }

    public ListenerCallback(int kind, ConsentFailureListener failureListener, ConsentException error) {
        this.kind = kind;
        this.listener = null;
        this.failureListener = failureListener;
        this.error = error;
    }

    @Override
    public void run() {
        if (kind == 2) {
            listener.onConsentInfoUpdateSuccess();
        } else if (kind == 1) {
            failureListener.onConsentInfoUpdateFailure(error);
        }
    }
}
