package unnamed;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.recorder.RecordSettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body launched on IO when the mini player starts a recording that was never played:
 * the row is marked as played (haveWatch) in the database and on the current item, and the list
 * redraws that row.
 */
@CoroutineDebugInfo(c = "com.sylaren.soundrecord.MainActivity$markPlayed$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class MarkPlayedTask extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final int recordId;

    public MarkPlayedTask(int recordId, Continuation<? super MarkPlayedTask> continuation) {
        super(continuation);
        this.recordId = recordId;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MarkPlayedTask(recordId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MarkPlayedTask task = new MarkPlayedTask(recordId, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        RecordingDao dao = App.injector.getRepository();
        AudioFile audioFile = dao.getById(recordId);
        if (audioFile != null && !audioFile.haveWatch) {
            audioFile.haveWatch = true;
            dao.update(audioFile);
        }
        ListItem current = RecordSettings.getInstance().currentItem;
        if (current != null && current.itemId == recordId) {
            current.haveWatch = true;
        }
        App.eventViewModel.itemUpdated.postValue(recordId);
        return Unit.INSTANCE;
    }
}
