package unnamed;

import java.io.File;

/**
 * Coroutine body that removeThumbnail launches on IO to delete a thumbnail file whose entry has
 * already been removed.
 */
@DebugMetadata(c = "com.sylaren.soundrecord.managers.ThumbnailManager$removeThumbnail$1", f = "ThumbnailManager.kt", l = {}, m = "invokeSuspend")
public final class DeleteThumbnail extends SuspendLambda implements Function2Suspend {

  public final String path;

  public DeleteThumbnail(String s, Continuation1<? super DeleteThumbnail> _completion) {
    super(_completion);
    path = s;
  }

  @Override
  public final Continuation1<UnitResult> create(Object obj, Continuation1<?> completion) {
    Continuation1 cont = completion;
    return (Continuation1<UnitResult>) (Continuation1) new DeleteThumbnail(path, cont);
  }

  @Override
  public final Object invoke(Object obj, Object obj1) {
    // Builds a fresh instance for the completion and runs it with Unit.
    return ((DeleteThumbnail) (Object) create(obj, (Continuation1)obj1)).invokeSuspend(UnitResult.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultUtils.throwOnFailure(obj);
    FileUtils.delete(new File(path));
    return UnitResult.INSTANCE;
  }
}
