/*
 * Coroutine body that gives the target media path its own copy of the source path's thumbnail. It
 * reads the source entry through ThumbnailManager, copies that file to a new cache file and stores
 * the copy's path under the target's prefixed key. ThumbnailManager.copyThumbnail launches it on
 * the IO dispatcher.
 */
package unnamed;

import com.sylaren.soundrecord.base.App;

import java.io.File;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@CoroutineDebugInfo(c = "com.sylaren.soundrecord.managers.ThumbnailManager$copyThumbnail$1", f = "ThumbnailManager.kt", l = {}, m = "invokeSuspend")
public final class CopyThumbnail extends SuspendLambdaBase implements Function2<Object, Object, Object> {

  public final String sourcePath;

  public final ThumbnailManager thumbnailManager;

  public final String targetPath;


  @Override
  public final Continuation<Unit> create(Object sender, Continuation<?> completion) {
    ThumbnailManager thumbnailMgr = thumbnailManager;
    String s = sourcePath;
    String s1 = targetPath;
    Continuation cont = completion;
    // Each launch gets a fresh instance carrying the same manager and paths, bound to the given
    // completion.
    return (Continuation<Unit>) (Continuation) new CopyThumbnail(thumbnailMgr, s, s1, cont);
  }

  @Override
  public final Object invoke(Object obj, Object obj1) {
    return ((CopyThumbnail) (Object) create(obj, (Continuation)obj1)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultUtils.throwOnFailure(obj);
    String oldThumbnailPath = thumbnailManager.getStoredPath(sourcePath);
    if(oldThumbnailPath.length() == 0) {
      // With no source thumbnail, the target's entry is set to an empty string, which
      // getStoredPath treats as having none.
      Checks2.putString("", "x86xos0js20" + targetPath);
    } else {
      // The target gets its own copy of the thumbnail file in the cache directory.
      App app = App.instance;
      File dest = new File(App.ServiceLocator.getInstance().getCacheDir(), FileUtils.newFileName());
      FileUtils.copy(oldThumbnailPath, dest.getAbsolutePath());
      // If the copy left no file, the target's entry keeps its old value.
      if(!dest.exists())
        return Unit.INSTANCE;
      Checks2.putString(dest.getAbsolutePath(), "x86xos0js20" + targetPath);
    }
    return Unit.INSTANCE;
  }

  public CopyThumbnail(ThumbnailManager thumbnailManager, String s, String s1, Continuation<? super CopyThumbnail> _completion) {
    super(_completion);
    this.thumbnailManager = thumbnailManager;
    sourcePath = s;
    targetPath = s1;
  }
}
