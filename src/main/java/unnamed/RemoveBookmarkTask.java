/*
 * Clears one recording's bookmark as a coroutine step. create makes a fresh copy for each start,
 * invoke runs that copy at once, and invokeSuspend does all the work in a single pass with no
 * suspension point.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body (IO) that removes the bookmark of the recording id, in the database and, through
 * favoriteEvent, on the page.
 */
public final class RemoveBookmarkTask extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final int id;
    public final ListViewModel viewModel;

    public RemoveBookmarkTask(int id, ListViewModel viewModel, Continuation<? super RemoveBookmarkTask> continuation) {
        super(continuation);
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new RemoveBookmarkTask(id, viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RemoveBookmarkTask) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        // The page hears of the change only when setFavorite reports success, so a failed write
        // leaves the bookmark shown. It is posted because this body runs off the main thread.
        if (AddBookmarkTask.setFavorite(id, false)) {
            viewModel.favoriteEvent.postValue(new FavoriteChange(id, false));
        }
        return Unit.INSTANCE;
    }
}
