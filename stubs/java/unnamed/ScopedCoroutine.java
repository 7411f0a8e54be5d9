// Stand-in for kotlinx.coroutines' scope coroutine (ScopeCoroutine, internal there) as
// ThreadLocalDispatchedContinuation extends it: a continuation running in its own context that hands
// its result on to the caller's continuation uCont through afterResume (a failure as a FailedResult
// state), and a stack frame whose caller is uCont.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public abstract class ScopedCoroutine<T> implements Continuation<T>, CoroutineStackFrame {
    public final Continuation<T> uCont;
    private final CoroutineContext context;

    public ScopedCoroutine(Continuation<T> uCont, CoroutineContext context) {
        this.uCont = uCont;
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        Throwable exception = ResultHelper.exceptionOrNull(result);
        afterResume(exception == null ? result : new FailedResult(exception, false));
    }

    /** Resumes the caller with the state this coroutine completed with. */
    public void afterResume(Object state) {
        uCont.resumeWith(ResultUtils.toState(state));
    }

    @Override
    public CoroutineStackFrame getCallerFrame() {
        return uCont instanceof CoroutineStackFrame ? (CoroutineStackFrame) uCont : null;
    }

    @Override
    public StackTraceElement getStackTraceElement() {
        return null;
    }
}
