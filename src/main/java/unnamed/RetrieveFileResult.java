package unnamed;

import java.io.File;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body (run on the IO dispatcher by CutResultActivity) that reads the saved file's name,
 * size and duration and posts them to the result screen's view model.
 */
@CoroutineDebugInfo(c = "com.sylaren.soundrecord.viewmodel.state.CutResultViewModel$retrieveFileResult$1", f = "CutResultViewModel.kt", l = {}, m = "invokeSuspend")
public final class RetrieveFileResult extends SuspendLambdaBase implements Function2 {
    public final String path;
    public final CutResultViewModel viewModel;

    public RetrieveFileResult(String path, CutResultViewModel viewModel, Continuation<? super RetrieveFileResult> continuation) {
        super(continuation);
        this.path = path;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RetrieveFileResult(path, viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RetrieveFileResult task = (RetrieveFileResult) (Object) create(scope, (Continuation) continuation);
        task.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        File file = new File(path);
        String name = FileUtils.getNameWithoutExtension(path);
        String size = FileSizeFormatter.format(file.length());
        long durationMs = 0L;
        HashMap info = MediaUtils.parseMediaInfo(path, true);
        Object duration = info != null ? info.get("Duration") : null;
        if (duration != null) {
            try {
                durationMs = Long.parseLong(duration.toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        viewModel.fileInfo.postValue(new FileInfo(name, size, DurationFormatter.format(durationMs)));
        return Unit.INSTANCE;
    }
}
