package unnamed;

import com.sylaren.soundrecord.base.App;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body launched by BaseListFragment when refreshBookmarks (App.eventViewModel) asked the bookmark list to reload: the favourites page loads its recordings again; other pages ignore it.
 * The load itself is started on the main thread, and only while the page is alive.
 */
public final class BookmarkRefreshTask extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final BaseListFragment fragment;

    public BookmarkRefreshTask(BaseListFragment fragment, Continuation<? super BookmarkRefreshTask> continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new BookmarkRefreshTask(fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BookmarkRefreshTask) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        App.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (fragment instanceof com.sylaren.soundrecord.fragments.FavoriteListFragment && fragment.isActivityAlive() && fragment.getView() != null) {
                    fragment.getViewModel().needsReload = true;
                    fragment.startRecording();
                }
            }
        });
        return Unit.INSTANCE;
    }
}
