package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body (run on the IO dispatcher by CutResultActivity) for retrieveFileResult
 * (RetrieveFileResult.kt), which reads the saved file's name, size and duration and sets them on
 * the result screen's view model.
 */
@CoroutineDebugInfo(c = "com.sylaren.soundrecord.viewmodel.state.CutResultViewModel$retrieveFileResult$1", f = "CutResultViewModel.kt", l = {}, m = "invokeSuspend")
public final class RetrieveFileResult extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final String path;
    public final CutResultViewModel viewModel;
    private int label;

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
        return ((RetrieveFileResult) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /** Label 0 starts retrieveFileResult; it resumes this body (label 1) after switching to the main thread. */
    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultUtils.throwOnFailure(result);
                label = 1;
                Object outcome = RetrieveFileResultKt.retrieveFileResult(path, viewModel, this);
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return outcome;
                }
                break;
            case 1:
                ResultUtils.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
