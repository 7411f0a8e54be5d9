package unnamed;

/**
 * Resumes `uCont` while saving and restoring thread context elements around each resume.
 */
public final class ThreadLocalDispatchedContinuation<T> extends ScopedCoroutine<T> {
    private volatile boolean threadLocalIsSet;
    public final ThreadLocal<kotlin.Pair<CoroutineContextMap, Object>> threadLocal;

    public ThreadLocalDispatchedContinuation(Continuation1<T> uCont, CoroutineContextMap context) {
        // The marker element is added only when missing, so the context always carries exactly
        // one.
        super(uCont, (context.get(NoopContextElement.INSTANCE) == null) ? context.plus(NoopContextElement.INSTANCE) : context);
        this.threadLocal = new ThreadLocal<>();

        // Without a dispatcher, the current thread context is captured now. Updating and then
        // restoring at once yields the previous value, which is kept for the restore after resume.
        if (!(uCont.getContext().get(Interceptor.Key.INSTANCE) instanceof Dispatcher)) {
            Object oldValue = ThreadContextSupport.updateThreadContext(context, null);
            ThreadContextSupport.restoreThreadContext(context, oldValue);
            this.setThreadLocal(context, oldValue);
        }
    }

    @Override
    public final void afterResume(Object state) {
        // A saved pair is restored and removed before resuming, so it cannot leak into this
        // resume.
        if (this.threadLocalIsSet) {
            kotlin.Pair pair = (kotlin.Pair) this.threadLocal.get();
            if (pair != null) {
                ThreadContextSupport.restoreThreadContext((CoroutineContextMap) pair.getFirst(), pair.getSecond());
            }

            this.threadLocal.remove();
        }

        Object resumeState = ResultUtils.toState(state);
        Continuation1<T> continuation = this.uCont;
        CoroutineContextMap context = continuation.getContext();
        Object oldValue = ThreadContextSupport.updateThreadContext(context, null);
        ThreadLocalDispatchedContinuation<?> undispatched = null;
        // noThreadElements means nothing was changed, so there is no completion to track.
        if (oldValue != ThreadContextSupport.noThreadElements) {
            undispatched = UndispatchedHelper.updateUndispatchedCompletion(continuation, context, oldValue);
        }

        try {
            this.uCont.resumeWith(resumeState);
        } finally {
            // The context is restored even if resumeWith throws. The restore is skipped when
            // clearAndCheck reports that the pair was already consumed.
            if (undispatched == null || undispatched.clearAndCheck()) {
                ThreadContextSupport.restoreThreadContext(context, oldValue);
            }

        }

    }

    /**
     * Returns false only when a pair was set and has already been cleared on this thread. The
     * thread-local is always removed.
     */
    public final boolean clearAndCheck() {
        boolean setNull = this.threadLocalIsSet && this.threadLocal.get() == null;
        this.threadLocal.remove();
        return !setNull;
    }

    public final void setThreadLocal(CoroutineContextMap context, Object value) {
        this.threadLocalIsSet = true;
        this.threadLocal.set(new kotlin.Pair<>(context, value));
    }
}
