/*
 * Writes a row's tag to the database and then mirrors it onto the player's current item. The row
 * is looked up by item id first and by path second, then updated in place.
 * RecordSettings.currentItem gets the tag when its itemId matches. There is no suspension point;
 * the whole body runs on the dispatcher that launched it.
 */
package unnamed;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.recorder.RecordSettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body (IO) that stores the row's tag in its database row. The current item of the
 * player gets the same tag when it is this recording.
 */
public final class SaveRecordTagTask extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final ListItem listItem;

    public SaveRecordTagTask(ListItem listItem, Continuation<? super SaveRecordTagTask> continuation) {
        super(continuation);
        this.listItem = listItem;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new SaveRecordTagTask(listItem, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveRecordTagTask) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        RecordingDao dao = App.injector.getRepository();
        AudioFile file = dao.getById((int) listItem.itemId);
        // The path lookup runs only when no row has this id and the item has a path.
        if (file == null && listItem.path != null) {
            file = dao.findByPath(listItem.path);
        }
        // If neither lookup finds a row, the database is unchanged, but the current item below can
        // still take the new tag.
        if (file != null) {
            file.recordTag = listItem.recordTag;
            dao.update(file);
        }
        ListItem current = RecordSettings.getInstance().currentItem;
        // Matched by itemId alone, not by path.
        if (current != null && current.itemId == listItem.itemId) {
            current.recordTag = listItem.recordTag;
        }
        return Unit.INSTANCE;
    }
}
