/*
 * Coroutine body that deletes the thumbnail file whose entry
 * ThumbnailManager.removeSpecificThumbnail has already removed; it runs on the IO dispatcher.
 */
package unnamed;

import java.io.File;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@CoroutineDebugInfo(c = "com.sylaren.soundrecord.managers.ThumbnailManager$removeSpecificThumbnail$1", f = "ThumbnailManager.kt", l = {}, m = "invokeSuspend")
public final class DeleteSpecificThumbnail extends SuspendLambdaBase implements Function2<Object, Object, Object> {

  public final String path;

  public DeleteSpecificThumbnail(String s, Continuation<? super DeleteSpecificThumbnail> _completion) {
    super(_completion);
    path = s;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
    // Each start gets its own instance holding the same path.
    Continuation cont = completion;
    return (Continuation<Unit>) (Continuation) new DeleteSpecificThumbnail(path, cont);
  }

  @Override
  public final Object invoke(Object obj, Object obj1) {
    return ((DeleteSpecificThumbnail) (Object) create(obj, (Continuation)obj1)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultUtils.throwOnFailure(obj);
    // Only started for a non-empty path, since removeSpecificThumbnail skips empty stored paths;
    // the key-value entry is gone before this runs.
    FileUtils.delete(new File(path));
    return Unit.INSTANCE;
  }
}
