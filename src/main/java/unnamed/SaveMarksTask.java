/*
 * Coroutine body that hands a list of time marks to PlayerViewModel.writeMarks, with no suspension
 * point. The target path is the one given, or, when it is null, the path of viewModel.record's
 * value at the moment the body runs.
 */
package unnamed;

import com.sylaren.soundrecord.bean.ListItem;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body: stores PlayerActivity's time marks off the main thread. Without a path it saves
 * them for the record the screen has loaded.
 */
public final class SaveMarksTask extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final PlayerViewModel viewModel;
    public final String path;
    public final List<?> marks;

    public SaveMarksTask(PlayerViewModel viewModel, List<?> marks, Continuation<? super SaveMarksTask> continuation) {
        // Passes a null path, so the target is taken from viewModel.record when the body runs.
        this(viewModel, null, marks, continuation);
    }

    public SaveMarksTask(PlayerViewModel viewModel, String path, List<?> marks, Continuation<? super SaveMarksTask> continuation) {
        super(continuation);
        this.viewModel = viewModel;
        this.path = path;
        this.marks = marks;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The copy keeps the same view model, path and list, so every run writes the same marks.
        return (Continuation) new SaveMarksTask(viewModel, path, marks, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveMarksTask) (Continuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        String target = path;
        // Read at run time, so if the record changed after launch, the marks go to the newer
        // record.
        if (target == null) {
            ListItem item = viewModel.record.getValue();
            target = item != null ? item.path : null;
        }
        // Nothing is written without a target or with a null list; an empty list is still passed
        // on.
        if (target != null && marks != null) {
            viewModel.writeMarks(target, marks);
        }
        return Unit.INSTANCE;
    }
}
