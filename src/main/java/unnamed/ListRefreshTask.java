package unnamed;

import com.sylaren.soundrecord.base.App;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body launched by BaseListFragment when refreshList (App.eventViewModel) asked the record list to reload: the List tab loads its recordings again; other pages ignore it.
 * The load itself is started on the main thread, and only while the page is alive.
 */
public final class ListRefreshTask extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final BaseListFragment fragment;

    public ListRefreshTask(BaseListFragment fragment, Continuation<? super ListRefreshTask> continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new ListRefreshTask(fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ListRefreshTask) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        App.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (fragment instanceof RecordListFragment && fragment.isActivityAlive() && fragment.getView() != null) {
                    fragment.getViewModel().needsReload = true;
                    fragment.startRecording();
                }
            }
        });
        return Unit.INSTANCE;
    }
}
