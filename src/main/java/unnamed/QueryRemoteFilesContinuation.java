package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.sylaren.soundrecord.gdrive.DriveWorker$queryRemoteFiles$1", f = "DriveWorker.kt", l = {}, m = "invokeSuspend")
public final class QueryRemoteFilesContinuation extends SuspendLambda implements Function2 {
    public final SuccessListener<List<ExtraItem>> successCallback;

    public final FailureListener failureCallback;

    public QueryRemoteFilesContinuation(SuccessListener<List<ExtraItem>> callback, FailureListener failureCallback, Continuation<? super QueryRemoteFilesContinuation> p1) {
        super(p1);
        this.successCallback = callback;
        this.failureCallback = failureCallback;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs a fresh copy of this block with the same callbacks.
        QueryRemoteFilesContinuation continuation = (QueryRemoteFilesContinuation) (Object) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(Object param1Object) {
        // Rethrows if the resumed value carries a failure.
        ResultUtils.throwOnFailure(param1Object);
        BackupManager.provider.get().progress.setActive(false);
        GoogleDriveSession googleDriveSession = GoogleDriveSession.getInstance();
        // Without a Drive session neither callback is ever called. Otherwise the query runs on the
        // session's executor and both results arrive on the main executor.
        if (googleDriveSession != null) {
            DriveTask task = TaskRunner.call(new RemoteFilesQuery(googleDriveSession), googleDriveSession.executor);
            ListSuccessCallback successWrapper = new ListSuccessCallback(this.successCallback);
            TaskExecutor mainExecutor = TaskExecutors.MAIN;
            task.addOnSuccessListener(mainExecutor, successWrapper);
            task.addOnFailureListener(mainExecutor, new FailureCallbackWrapper(this.failureCallback));
        } 
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object o, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new QueryRemoteFilesContinuation(successCallback, failureCallback, (Continuation) continuation);
    }
}
