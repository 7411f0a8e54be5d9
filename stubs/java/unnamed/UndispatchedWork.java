// Stand-in for kotlinx.coroutines' undispatched coroutine (UndispatchedCoroutine, internal there) as
// a resume finds it in the caller chain: it keeps the thread context saved for it, and clearing
// tells whether the resume still has to restore that context itself.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public abstract class UndispatchedWork implements CoroutineStackFrame {
    private CoroutineContext savedContext;
    private Object savedOldValue;
    private boolean contextSet;

    public void saveThreadContext(CoroutineContext context, Object oldValue) {
        savedContext = context;
        savedOldValue = oldValue;
        contextSet = true;
    }

    /**
     * Forgets the saved context. True when the resuming caller must restore the thread context
     * itself, which is every case except a saved context that was already taken over.
     */
    public boolean clearThreadContext() {
        boolean takenOver = contextSet && savedContext == null;
        contextSet = false;
        savedContext = null;
        savedOldValue = null;
        return !takenOver;
    }
}
