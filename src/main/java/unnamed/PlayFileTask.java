package unnamed;

import android.content.Intent;

import com.sylaren.soundrecord.CutResultActivity;
import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.base.App;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/**
 * Coroutine body (run on the IO dispatcher by CutResultActivity's play button) for a saved file the
 * cutter has no row for: finds the file's recording row by path (trackId gets its id) and opens it
 * in MainActivity's list, as the play button does for a known row. A file without a row opens the
 * list at its path.
 */
public final class PlayFileTask extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final String filePath;
    public final Ref.IntRef trackId;
    public final CutResultActivity activity;

    public PlayFileTask(String filePath, Ref.IntRef trackId, CutResultActivity activity, Continuation<? super PlayFileTask> continuation) {
        super(continuation);
        this.filePath = filePath;
        this.trackId = trackId;
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PlayFileTask(filePath, trackId, activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PlayFileTask) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        AudioFile row = null;
        if (filePath != null && !filePath.isEmpty()) {
            row = App.injector.getRepository().findByPath(filePath);
        }
        final int id = row != null ? row.id : -1;
        trackId.element = id;
        activity.runOnUiThread(() -> {
            if (activity.isFinishing()) {
                return;
            }
            if (id < 0) {
                CutResultViewModel.openFileList(activity, filePath);
                return;
            }
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("ShowSelectedPageDefault", 1);
            intent.putExtra("LaunchFrom", 2);
            intent.putExtra("ClickWaveProcessingBean", id);
            activity.startActivity(intent);
            activity.finish();
        });
        return Unit.INSTANCE;
    }
}
