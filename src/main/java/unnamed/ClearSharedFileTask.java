package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body MainActivity launches on IO when the recording a shared copy was made from is
 * deleted while that copy plays: the copy is released (SharedFileManager.clearSharedFile).
 */
public final class ClearSharedFileTask extends SuspendLambdaBase implements Function2<Object, Object, Object> {

    public final SharedFileManager manager;

    public ClearSharedFileTask(SharedFileManager manager, Continuation<? super ClearSharedFileTask> completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ClearSharedFileTask(manager, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ClearSharedFileTask) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        manager.clearSharedFile();
        return Unit.INSTANCE;
    }
}
