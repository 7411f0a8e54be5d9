/*
 * A coroutine body that starts a remote file listing. It sets the backup manager's finished flag
 * to false. If a drive session exists, it runs a RemoteFilesQuery on that session's executor. The
 * resulting list or failure goes to the given listeners on the main thread. invoke builds a fresh
 * copy through create and runs it at once with Unit.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@CoroutineDebugInfo(c = "com.sylaren.soundrecord.gdrive.DriveWorker$queryRemoteFiles$1", f = "DriveWorker.kt", l = {}, m = "invokeSuspend")
public final class QueryRemoteFilesContinuation extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final OnSuccessListener<List<ExtraItem>> successCallback;

    public final OnFailureListener failureCallback;

    public QueryRemoteFilesContinuation(OnSuccessListener<List<ExtraItem>> callback, OnFailureListener failureCallback, Continuation<? super QueryRemoteFilesContinuation> p1) {
        super(p1);
        this.successCallback = callback;
        this.failureCallback = failureCallback;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Running a copy rather than this object leaves the stored listeners shared, while each
        // call gets its own continuation.
        QueryRemoteFilesContinuation continuation = (QueryRemoteFilesContinuation) (Object) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(Object param1Object) {
        ResultUtils.throwOnFailure(param1Object);
        // The finished flag is reset before the session check, so it becomes false even when no
        // query is started.
        BackupManager.provider.getInstance().finishedEvent.setValue(Boolean.FALSE);
        GoogleDriveSession googleDriveSession = GoogleDriveSession.getInstance();
        // With no session, nothing is queried and neither listener is ever called.
        if (googleDriveSession != null) {
            Task task = Tasks.call(googleDriveSession.executor, new RemoteFilesQuery(googleDriveSession));
            ListSuccessCallback successWrapper = new ListSuccessCallback(this.successCallback);
            Executor mainExecutor = TaskExecutors.MAIN_THREAD;
            // Both wrappers run on the main-thread executor. The failure wrapper also clears the
            // session on a recoverable auth error, after notifying the listener.
            task.addOnSuccessListener(mainExecutor, successWrapper);
            task.addOnFailureListener(mainExecutor, new FailureCallbackWrapper(this.failureCallback));
        } 
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object o, Continuation<?> continuation) {
        // Each create returns a new instance carrying the same two listeners, tied to the given
        // completion.
        return (Continuation<Unit>) (Continuation) new QueryRemoteFilesContinuation(successCallback, failureCallback, (Continuation) continuation);
    }
}
