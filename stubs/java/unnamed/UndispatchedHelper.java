// Stand-in for kotlinx.coroutines' lookup of an undispatched completion (updateUndispatchedCompletion,
// internal there) as ThreadLocalDispatchedContinuation and ResumableTask call it: walks the
// continuation's caller frames to the first ThreadLocalDispatchedContinuation and saves the thread
// context in it; null when there is none.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class UndispatchedHelper {
    private UndispatchedHelper() {
    }

    public static ThreadLocalDispatchedContinuation<?> updateUndispatchedCompletion(Continuation<?> continuation,
            CoroutineContext context, Object oldValue) {
        if (!(continuation instanceof CoroutineStackFrame)) {
            return null;
        }
        CoroutineStackFrame frame = (CoroutineStackFrame) continuation;
        while (frame != null) {
            if (frame instanceof ThreadLocalDispatchedContinuation) {
                ThreadLocalDispatchedContinuation<?> completion = (ThreadLocalDispatchedContinuation<?>) frame;
                completion.setThreadLocal(context, oldValue);
                return completion;
            }
            frame = frame.getCallerFrame();
        }
        return null;
    }
}
