package unnamed;

import java.io.File;

/**
 * Coroutine body that addThumbnail launches on IO to delete the thumbnail file it replaced.
 */
@DebugMetadata(c = "com.sylaren.soundrecord.managers.ThumbnailManager$addThumbnail$1", f = "ThumbnailManager.kt", l = {}, m = "invokeSuspend")
public final class DeleteOldThumbnail extends SuspendLambda implements Function2Suspend {

  public final String path;

  public DeleteOldThumbnail(String s, Continuation1<? super DeleteOldThumbnail> _completion) {
    super(_completion);
    path = s;
  }


  @Override
  public final Continuation1<UnitResult> create(Object obj, Continuation1<?> completion) {
    Continuation1 cont = completion;
    return (Continuation1<UnitResult>) (Continuation1) new DeleteOldThumbnail(path, cont);
  }

  @Override
  public final Object invoke(Object obj, Object obj1) {
    // Builds a fresh instance for the given completion, then runs it at once with Unit as the
    // resume value.
    return ((DeleteOldThumbnail) (Object) create(obj, (Continuation1)obj1)).invokeSuspend(UnitResult.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Rethrows if the coroutine was resumed with a failure.
    ResultUtils.throwOnFailure(obj);
    FileUtils.delete(new File(path));
    return UnitResult.INSTANCE;
  }
}
