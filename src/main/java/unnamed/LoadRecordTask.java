/*
 * Coroutine body that resumes once and hands the captured path to PlayerViewModel.loadRecord.
 * create copies the captured view model and path into a fresh instance bound to the given
 * continuation, and invoke builds that instance and runs its body at once with Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body: loads PlayerActivity's record (and its marks the first time) off the main thread.
 */
public final class LoadRecordTask extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final PlayerViewModel viewModel;
    public final String path;

    public LoadRecordTask(PlayerViewModel viewModel, String path, Continuation<? super LoadRecordTask> continuation) {
        super(continuation);
        this.viewModel = viewModel;
        this.path = path;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each launch gets its own instance, so continuations are never shared between runs while
        // viewModel and path carry over.
        return (Continuation) new LoadRecordTask(viewModel, path, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadRecordTask) (Continuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        // A null path skips the load, and the body still completes normally with Unit.
        if (path != null) {
            viewModel.loadRecord(path);
        }
        return Unit.INSTANCE;
    }
}
