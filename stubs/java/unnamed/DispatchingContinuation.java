// Stand-in for kotlinx.coroutines' dispatched continuation (DispatchedContinuation, internal there)
// as MediaUtils.resumeCoroutine drives it and ResumableTask reads it: the dispatcher and the continuation it resumes, the state
// and resume mode a dispatched resume leaves for run(), and the thread-context count or element
// (null until counted).
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.Job;

public class DispatchingContinuation<T> implements Continuation<T>, Runnable {
    public final CoroutineDispatcher dispatcher;
    public final Continuation<T> delegate;
    public Object pendingState;
    public int resumeMode;
    public Object countOrElement;

    public DispatchingContinuation(CoroutineDispatcher dispatcher, Continuation<T> delegate) {
        this.dispatcher = dispatcher;
        this.delegate = delegate;
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        delegate.resumeWith(result);
    }

    /** Resumes the delegate with the pending state; in a cancellable mode (1) a cancelled job wins. */
    @Override
    public void run() {
        Object state = pendingState;
        pendingState = null;
        if (resumeMode == 1 && !(state instanceof FailedResult)) {
            Job job = getContext().get(Job.Key);
            if (job != null && !job.isActive()) {
                Throwable cause = job.getCancellationException();
                cancelCompletedResult(state, cause);
                delegate.resumeWith(ResultKt.createFailure(cause));
                return;
            }
        }
        if (state instanceof FailedResult) {
            delegate.resumeWith(ResultKt.createFailure(((FailedResult) state).cause));
        } else if (state instanceof ResultWithCancelHandler) {
            delegate.resumeWith(((ResultWithCancelHandler) state).result);
        } else {
            delegate.resumeWith(state);
        }
    }

    /** A successful state that carries a cancellation handler gets it run with the cause. */
    public void cancelCompletedResult(Object state, Throwable cause) {
        if (state instanceof ResultWithCancelHandler) {
            ((ResultWithCancelHandler) state).onCancellation.invoke(cause);
        }
    }

    /** Reports a failure of the resume machinery itself to the context's exception handler. */
    public void handleFatalException(Throwable exception, Throwable finallyException) {
        if (exception == null && finallyException == null) {
            return;
        }
        IllegalStateException error = new IllegalStateException("Fatal exception in coroutines machinery for " + this,
                exception != null ? exception : finallyException);
        if (exception != null && finallyException != null) {
            error.addSuppressed(finallyException);
        }
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), error);
    }
}
