package unnamed;

@CoroutineDebugInfo(c = "com.sylaren.soundrecord.viewmodel.state.HomeViewModel$updateFileCountInStoredDirectoryAfterPermissionGrant$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class FileCountUpdater extends SuspendLambdaBase implements Function2Suspend {
    public FileCountUpdater(Continuation1<? super FileCountUpdater> continuation) {
        super(continuation);
    }

    @Override
    public final Continuation1<UnitResult> create(Object obj, Continuation1<?> continuation) {
        return (Continuation1<UnitResult>) (Continuation1) new FileCountUpdater((Continuation1) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FileCountUpdater updater = new FileCountUpdater((Continuation1) obj2);
        UnitResult unit = UnitResult.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        AppHolder.getInstance();
        int fileCount = RecordStorage.getInstance().countRecordFiles();
        AppComponent instance = (AppComponent) AppHolder.component.getValue();
        instance.fileCountData.setValue(new Integer(fileCount));
        return UnitResult.INSTANCE;
    }
}
