/*
 * Creates a wake lock through PowerManager, with the tag prefixed by "WorkManager: ", and returns
 * it unacquired. Each lock is recorded with its tag in a shared weak map, synchronized on the map,
 * so an entry disappears once its lock is no longer referenced elsewhere. A null tag becomes the
 * text "null".
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

import androidx.work.Logger;

import java.util.WeakHashMap;

public final class WakeLockHelper {

  public static final String TAG = Logger.tagWithPrefix("WakeLocks");
  public static final WeakHashMap<PowerManager.WakeLock, String> wakeLocks = new WeakHashMap<>();

  public static PowerManager.WakeLock newWakeLock(Context context, String tag) {
    PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService("power");
    String lockTag = "WorkManager: ".concat(String.valueOf(tag));
    PowerManager.WakeLock wakeLock = powerManager.newWakeLock(1, lockTag);
    WeakHashMap<PowerManager.WakeLock, String> wakeLocks = WakeLockHelper.wakeLocks;
    synchronized (wakeLocks) {
      wakeLocks.put(wakeLock, lockTag);
      return wakeLock;
    }
  }
}
