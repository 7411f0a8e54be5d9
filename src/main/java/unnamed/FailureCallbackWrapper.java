package unnamed;

/**
 * The listener is notified first. The session is reset on AuthRequiredException even when the
 * listener is null.
 */
public final class FailureCallbackWrapper implements FailureListener {
    public final FailureListener callback;

    public FailureCallbackWrapper(FailureListener listener) {
        callback = listener;
    }
    
    @Override
    public final void onFailure(Exception param1Exception) {
        FailureListener listener = callback;
        if (listener != null)
            listener.onFailure(param1Exception); 
        if (param1Exception instanceof AuthRequiredException)
            GoogleDriveSession.getInstance().reset(); 
    }
}
