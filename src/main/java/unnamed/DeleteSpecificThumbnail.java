package unnamed;

import java.io.File;

/**
 * Coroutine body that removeSpecificThumbnail launches on IO to delete a thumbnail file whose
 * entry has already been removed.
 */
@DebugMetadata(c = "com.sylaren.soundrecord.managers.ThumbnailManager$removeSpecificThumbnail$1", f = "ThumbnailManager.kt", l = {}, m = "invokeSuspend")
public final class DeleteSpecificThumbnail extends SuspendLambda implements Function2Suspend {

  public final String path;

  public DeleteSpecificThumbnail(String s, Continuation1<? super DeleteSpecificThumbnail> _completion) {
    super(_completion);
    path = s;
  }

  @Override
  public final Continuation1<UnitResult> create(Object obj, Continuation1<?> completion) {
    Continuation1 cont = completion;
    return (Continuation1<UnitResult>) (Continuation1) new DeleteSpecificThumbnail(path, cont);
  }

  @Override
  public final Object invoke(Object obj, Object obj1) {
    // Builds a fresh instance for the given completion, then runs it at once with Unit.
    return ((DeleteSpecificThumbnail) (Object) create(obj, (Continuation1)obj1)).invokeSuspend(UnitResult.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Rethrows if resumed with a failure.
    ResultUtils.throwOnFailure(obj);
    FileUtils.delete(new File(path));
    return UnitResult.INSTANCE;
  }
}
