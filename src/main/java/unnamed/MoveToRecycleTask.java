package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body MainActivity.onActivityResult launches on IO when the system granted write access
 * (requests 790/791) to the recordings a first pass could not move to the recycle bin: the pass
 * runs again over the same paths in retry mode. Paths already moved are skipped because their
 * file is gone; the caller's callback hears the outcome as before.
 */
public final class MoveToRecycleTask extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final RecycleBinManager manager;

    public MoveToRecycleTask(RecycleBinManager manager, Continuation<? super MoveToRecycleTask> continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new MoveToRecycleTask(manager, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MoveToRecycleTask) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        manager.setRetryMode(true);
        manager.moveRecords(manager.getPendingPaths(), manager.getCallback());
        return Unit.INSTANCE;
    }
}
