// Stand-in for kotlinx.coroutines' scheduler task (Task, internal there) as ResumableTask extends it:
// a Runnable with the handle disposed after each run (a no-op handle unless one is set), and the
// report of an exception to the context's handler.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.NonDisposableHandle;

public abstract class TaskBase implements Runnable {
    public DisposableHandle handle = NonDisposableHandle.INSTANCE;

    public TaskBase() {
    }

    protected final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }
}
