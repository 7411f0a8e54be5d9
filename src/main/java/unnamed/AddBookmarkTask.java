package unnamed;

import com.sylaren.soundrecord.base.App;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body (IO) that bookmarks the recording id: the database row gets its favourite flag and
 * the page's view model is told through favoriteEvent.
 */
public final class AddBookmarkTask extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final int id;
    public final ListViewModel viewModel;

    public AddBookmarkTask(int id, ListViewModel viewModel, Continuation<? super AddBookmarkTask> continuation) {
        super(continuation);
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new AddBookmarkTask(id, viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AddBookmarkTask) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        if (setFavorite(id, true)) {
            viewModel.favoriteEvent.postValue(new FavoriteChange(id, true));
        }
        return Unit.INSTANCE;
    }

    /**
     * Writes the favourite flag of the row with this id. False when the id has no row.
     */
    public static boolean setFavorite(int id, boolean favorite) {
        RecordingDao dao = App.injector.getRepository();
        AudioFile file = dao.getById(id);
        if (file == null) {
            return false;
        }
        file.favorite = favorite;
        return dao.update(file);
    }
}
