/*
 * Coroutine body that deletes a thumbnail file on the IO dispatcher after
 * ThumbnailManager.removeThumbnail has dropped its entry from the key-value store.
 */
package unnamed;

import java.io.File;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@CoroutineDebugInfo(c = "com.sylaren.soundrecord.managers.ThumbnailManager$removeThumbnail$1", f = "ThumbnailManager.kt", l = {}, m = "invokeSuspend")
public final class DeleteThumbnail extends SuspendLambdaBase implements Function2<Object, Object, Object> {

  public final String path;

  public DeleteThumbnail(String s, Continuation<? super DeleteThumbnail> _completion) {
    super(_completion);
    path = s;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
    Continuation cont = completion;
    return (Continuation<Unit>) (Continuation) new DeleteThumbnail(path, cont);
  }

  @Override
  public final Object invoke(Object obj, Object obj1) {
    // Creates a new instance for the completion and runs its body with Unit as the resume value.
    return ((DeleteThumbnail) (Object) create(obj, (Continuation)obj1)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Rethrows if resumed with a failure, so the file is then kept.
    ResultUtils.throwOnFailure(obj);
    FileUtils.delete(new File(path));
    return Unit.INSTANCE;
  }
}
