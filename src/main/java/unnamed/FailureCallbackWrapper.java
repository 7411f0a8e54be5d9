/*
 * Forwards a task failure to an optional listener. When the failure is a
 * UserRecoverableAuthIOException, it then clears the shared drive session instance.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

public final class FailureCallbackWrapper implements OnFailureListener {
    public final OnFailureListener callback;

    public FailureCallbackWrapper(OnFailureListener listener) {
        callback = listener;
    }
    
    @Override
    public final void onFailure(Exception param1Exception) {
        OnFailureListener listener = callback;
        // A null listener is allowed. The session is still cleared on an auth failure, and only
        // after the listener has run.
        if (listener != null)
            listener.onFailure(param1Exception); 
        if (param1Exception instanceof UserRecoverableAuthIOException)
            GoogleDriveSession.getInstance().clear(); 
    }
}
