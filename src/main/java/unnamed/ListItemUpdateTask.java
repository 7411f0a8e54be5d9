package unnamed;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body (IO) that reloads one recording row from the database after its row changed
 * elsewhere (PermissionHolder.itemIdEvents): the row with that id is replaced by a fresh ListItem
 * (with its stored thumbnail) and redrawn on the main thread. Ids without a row in the list or in
 * the database change nothing.
 */
public final class ListItemUpdateTask extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final List list;
    public final long id;
    public final RecordListAdapter adapter;
    public final MainViewModel mainViewModel;

    public ListItemUpdateTask(List list, long id, RecordListAdapter adapter, MainViewModel mainViewModel,
                              Continuation<? super ListItemUpdateTask> continuation) {
        super(continuation);
        this.list = list;
        this.id = id;
        this.adapter = adapter;
        this.mainViewModel = mainViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new ListItemUpdateTask(list, id, adapter, mainViewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ListItemUpdateTask) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            ListItem item = (ListItem) list.get(i);
            if (item.type == 1 && item.itemId == id) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return Unit.INSTANCE;
        }
        AudioFile file = App.injector.getRepository().getById((int) id);
        if (file == null) {
            return Unit.INSTANCE;
        }
        ListItem updated = file.toListItem();
        updated.thumbnail = ThumbnailManager.getStoredPath(updated.path);
        list.set(index, updated);
        final int position = index;
        App.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null && adapter.isActivityAlive()) {
                    adapter.notifyItemChanged(position);
                }
            }
        });
        return Unit.INSTANCE;
    }
}
