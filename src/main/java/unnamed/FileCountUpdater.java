/*
 * Coroutine body that counts the stored record files and posts the count to the app component's
 * fileCountData. invoke ignores its first argument, builds a fresh instance and runs the body
 * straight away on the calling thread.
 */
package unnamed;

import com.sylaren.soundrecord.base.App;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@CoroutineDebugInfo(c = "com.sylaren.soundrecord.viewmodel.state.HomeViewModel$updateFileCountInStoredDirectoryAfterPermissionGrant$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class FileCountUpdater extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public FileCountUpdater(Continuation<? super FileCountUpdater> continuation) {
        super(continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FileCountUpdater((Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FileCountUpdater updater = new FileCountUpdater((Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value it resumed with is a failure result, before any counting happens.
        ResultUtils.throwOnFailure(obj);
        App.ServiceLocator.getInstance();
        int fileCount = RecordStorage.getInstance().countRecordFiles();
        AppComponent instance = (AppComponent) AppComponent.component.getValue();
        // The count is boxed because setValue takes an object; each run replaces the previous
        // value.
        instance.fileCountData.setValue(new Integer(fileCount));
        return Unit.INSTANCE;
    }
}
