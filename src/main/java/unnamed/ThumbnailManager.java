/*
 * Process-wide singleton that maps media paths to thumbnail file paths, stored through Checks2
 * under a fixed prefix joined to the media path. Each change updates that mapping at once on the
 * calling thread, then launches a coroutine on the IO dispatcher to delete or copy the files
 * involved. Additions are also published on pathChannel as (media path, thumbnail path) pairs, and
 * getStoredPath is the shared read.
 */
package unnamed;

import android.os.Looper;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;

public final class ThumbnailManager {

  public static final class Companion {

    /**
     * Double-checked locking: the volatile field is read without a lock, then rechecked inside it,
     * so only one instance is ever created.
     */
    public final ThumbnailManager getInstance() {
      ThumbnailManager _instance = ThumbnailManager.instance;
      if(_instance == null) {
        synchronized(this) {
          ThumbnailManager _instance2 = instance;
          if(_instance2 == null) {
            _instance = new ThumbnailManager();
            instance = _instance;
          } else {
            _instance = _instance2;
          }
        }
      }
      return _instance;
    }

  }

  public static final Companion Companion = new Companion();

  /** The same instance for Kotlin callers, which reach a companion's members on the class itself. */
  public static ThumbnailManager getInstance() {
    return Companion.getInstance();
  }

  public final MutableLiveData<Pair<String, String>> pathChannel;

  public final CoroutineScope scope;

  public static volatile ThumbnailManager instance = null;


  public ThumbnailManager() {
    CompletableJob job = Checks2.newJob();
    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
    MainCoroutineDispatcher context = Dispatchers.getMain();
    // The scope runs on the main dispatcher, but every launch here passes the IO dispatcher.
    scope = CoroutineScopeKt.CoroutineScope(context.plus(job));
    pathChannel = new MutableLiveData<>();
  }

  public final void addThumbnail(String s, String s1) {
    Intrinsics.checkNotNullParameter(s, "mediaPath");
    // Read before the entry is overwritten, so the replaced file can be deleted at the end.
    String prevThumbnail = getStoredPath(s);
    Checks2.putString(s1, "x86xos0js20".concat(s));
    PlaybackTracker tracker = PlaybackTracker.INSTANCE_HOLDER.getInstance();
    boolean flag;
    if(tracker.isCurrentRecording(s)) {
      // The recording in progress gets the same thumbnail.
      Companion.getInstance();
      String playingPath = tracker.recorderPath;
      // Read before the copy replaces the recording's entry. The copy becomes a new cache file, so
      // this old one is deleted separately in the tracker's scope.
      String oldPath = getStoredPath(playingPath);
      Companion.getInstance().copyThumbnail(s, playingPath);
      if(oldPath.length() > 0)
        flag = true;
      else
        flag = false;
      if(flag) {
        Coroutines.launch(tracker.scope, Dispatchers.getIO(), new DeleteOldThumbnail(oldPath, null), 2);
      }
    }
    // setValue is only allowed on the main thread; other threads must use postValue.
    if(Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
      pathChannel.setValue(new Pair<>(s, s1));
    } else {
      pathChannel.postValue(new Pair<>(s, s1));
    }
    if(prevThumbnail.length() > 0)
      flag = true;
    else
      flag = false;
    if(flag) {
      Coroutines.launch(scope, Dispatchers.getIO(), new DeleteOldThumbnail(prevThumbnail, null), 2);
    }
  }

  public final void copyThumbnail(String s, String s1) {
    Intrinsics.checkNotNullParameter(s, "sourceMediaPath");
    Intrinsics.checkNotNullParameter(s1, "targetMediaPath");

    Coroutines.launch(scope, Dispatchers.getIO(), new CopyThumbnail(this, s, s1, null), 2);
  }

  public final void removeSpecificThumbnail(String s) {
    Intrinsics.checkNotNullParameter(s, "mediaPath");

    String storedPath = getStoredPath(s);
    // The entry is removed at once; the file is deleted later, and only if there was one.
    Checks2.remove("x86xos0js20".concat(s));
    if(storedPath.length() > 0) {
      Coroutines.launch(scope, Dispatchers.getIO(), new DeleteSpecificThumbnail(storedPath, null), 2);
    }
  }

  public final void removeThumbnail(String s) {
    Intrinsics.checkNotNullParameter(s, "mediaPath");

    String storedPath = getStoredPath(s);
    Checks2.remove("x86xos0js20".concat(s));
    if(storedPath.length() > 0) {
      Coroutines.launch(scope, Dispatchers.getIO(), new DeleteThumbnail(storedPath, null), 2);
    }
  }

  public final void updateThumbnail(String s, String s1) {
    Intrinsics.checkNotNullParameter(s, "mediaPathPre");
    Intrinsics.checkNotNullParameter(s1, "mediaPathCurrent");

    // Moves the thumbnail from the old media path to the new one. Example: pre maps to /cache/t1
    // and current to /cache/t2. The pre entry is removed, and addThumbnail points current at t1,
    // posts the pair and deletes t2. With no thumbnail for pre, current's entry is cleared without
    // deleting its file.
    String storedPath = getStoredPath(s);
    if(storedPath.length() == 0) {
      Checks2.remove("x86xos0js20".concat(s1));
    } else {
      Checks2.remove("x86xos0js20".concat(s));
      addThumbnail(s1, storedPath);
    }
  }

  public static String getStoredPath(String s) {
    Intrinsics.checkNotNullParameter(s, "mediaPath");

    String storedPath = Checks2.getString("x86xos0js20".concat(s), "");
    // Missing or null entries come back as an empty string, which every caller tests with
    // length().
    return storedPath != null ? storedPath : "";
  }
}
