// Stand-in for kotlinx.coroutines' lookup of an undispatched completion (updateUndispatchedCompletion,
// internal there): walks the continuation's caller frames to the first UndispatchedWork and saves
// the thread context in it; null when there is none.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class ContinuationHelper {
    private ContinuationHelper() {
    }

    public static UndispatchedWork undispatchedCompletion(Continuation<?> continuation, CoroutineContext context, Object oldValue) {
        if (!(continuation instanceof CoroutineStackFrame)) {
            return null;
        }
        CoroutineStackFrame frame = (CoroutineStackFrame) continuation;
        while (frame != null) {
            if (frame instanceof UndispatchedWork) {
                UndispatchedWork work = (UndispatchedWork) frame;
                work.saveThreadContext(context, oldValue);
                return work;
            }
            frame = frame.getCallerFrame();
        }
        return null;
    }
}
