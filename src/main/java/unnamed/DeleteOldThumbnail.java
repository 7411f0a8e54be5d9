/*
 * Coroutine body, launched on the IO dispatcher by ThumbnailManager.addThumbnail, that deletes a
 * thumbnail file which has just been replaced.
 */
package unnamed;

import java.io.File;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@CoroutineDebugInfo(c = "com.sylaren.soundrecord.managers.ThumbnailManager$addThumbnail$1", f = "ThumbnailManager.kt", l = {}, m = "invokeSuspend")
public final class DeleteOldThumbnail extends SuspendLambdaBase implements Function2<Object, Object, Object> {

  public final String path;

  public DeleteOldThumbnail(String s, Continuation<? super DeleteOldThumbnail> _completion) {
    super(_completion);
    path = s;
  }


  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
    // Builds a fresh instance for the same path, bound to the given completion; invoke goes
    // through here before running the body.
    Continuation cont = completion;
    return (Continuation<Unit>) (Continuation) new DeleteOldThumbnail(path, cont);
  }

  @Override
  public final Object invoke(Object obj, Object obj1) {
    return ((DeleteOldThumbnail) (Object) create(obj, (Continuation)obj1)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // A failed result handed in is rethrown before anything is deleted.
    ResultUtils.throwOnFailure(obj);
    FileUtils.delete(new File(path));
    return Unit.INSTANCE;
  }
}
