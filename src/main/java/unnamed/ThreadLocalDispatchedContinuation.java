/*
 * Resumes a wrapped continuation while keeping thread context elements correct across undispatched
 * starts. When no dispatcher is present, the constructor saves the context and its previous thread
 * value in a per-instance ThreadLocal. afterResume first restores that saved value, then installs
 * the continuation's own thread context around resumeWith and restores it afterwards, unless an
 * undispatched completion found by the helper reports through clearAndCheck that the restore is
 * not needed.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ThreadLocalDispatchedContinuation<T> extends ScopedCoroutine<T> {
    private volatile boolean threadLocalIsSet;
    public final ThreadLocal<kotlin.Pair<CoroutineContext, Object>> threadLocal;

    public ThreadLocalDispatchedContinuation(Continuation<T> uCont, CoroutineContext context) {
        // Adds the marker element only if absent, so the context always carries it exactly once.
        super(uCont, (context.get(NoopContextElement.INSTANCE) == null) ? context.plus(NoopContextElement.INSTANCE) : context);
        this.threadLocal = new ThreadLocal<>();

        // Without a dispatcher the coroutine runs on the calling thread, so the value seen before
        // updating is saved for afterResume to put back.
        if (!(uCont.getContext().get(ContinuationInterceptor.Key) instanceof CoroutineDispatcher)) {
            Object oldValue = ThreadContextKt.updateThreadContext(context, null);
            ThreadContextKt.restoreThreadContext(context, oldValue);
            this.setThreadLocal(context, oldValue);
        }
    }

    @Override
    public final void afterResume(Object state) {
        if (this.threadLocalIsSet) {
            kotlin.Pair pair = (kotlin.Pair) this.threadLocal.get();
            if (pair != null) {
                ThreadContextKt.restoreThreadContext((CoroutineContext) pair.getFirst(), pair.getSecond());
            }

            this.threadLocal.remove();
        }

        Object resumeState = ResultUtils.toState(state);
        Continuation<T> continuation = this.uCont;
        CoroutineContext context = continuation.getContext();
        Object oldValue = ThreadContextKt.updateThreadContext(context, null);
        ThreadLocalDispatchedContinuation<?> undispatched = null;
        if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
            undispatched = UndispatchedHelper.updateUndispatchedCompletion(continuation, context, oldValue);
        }

        try {
            this.uCont.resumeWith(resumeState);
        } finally {
            // clearAndCheck returns false only when a saved pair was expected but has already been
            // consumed, and then the restore is skipped.
            if (undispatched == null || undispatched.clearAndCheck()) {
                ThreadContextKt.restoreThreadContext(context, oldValue);
            }

        }

    }

    public final boolean clearAndCheck() {
        boolean setNull = this.threadLocalIsSet && this.threadLocal.get() == null;
        this.threadLocal.remove();
        return !setNull;
    }

    public final void setThreadLocal(CoroutineContext context, Object value) {
        this.threadLocalIsSet = true;
        // Kept in a ThreadLocal because the saved value belongs to the thread that started the
        // coroutine.
        this.threadLocal.set(new kotlin.Pair<>(context, value));
    }
}
