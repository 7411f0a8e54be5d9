package unnamed;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.fragments.MainFragment;
import com.sylaren.soundrecord.recorder.RecordSettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body MainFragment launches on IO when the main screen is opened for one recording (a
 * notification or the cut result's "play" passes its row id) and for "play" on the Record tab's
 * result panel (the recording just saved): the row is read from the
 * recordings database and handed to the mini player (RecordSettings.currentItem, then
 * MainViewModel.playItem). An id without a row, or a row whose file is in the recycle bin, is
 * ignored.
 */
public final class OpenRecordTask extends SuspendLambdaBase implements Function2<Object, Object, Object> {

    public final int recordId;
    public final MainFragment fragment;

    public OpenRecordTask(int recordId, MainFragment fragment, Continuation<? super OpenRecordTask> completion) {
        super(completion);
        this.recordId = recordId;
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new OpenRecordTask(recordId, fragment, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((OpenRecordTask) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        if (recordId < 0) {
            return Unit.INSTANCE;
        }
        AudioFile record = App.injector.getRepository().getById(recordId);
        if (record == null || record.recycledAt > 0) {
            return Unit.INSTANCE;
        }
        ListItem item = AudioUtils.toListItem(record);
        item.thumbnail = ThumbnailManager.getStoredPath(item.path);
        RecordSettings.getInstance().currentItem = item;
        fragment.getViewModel2().playItem.postValue(item);
        return Unit.INSTANCE;
    }
}
