package unnamed;

import android.os.Looper;

// Quits the looper of the thread that runs this task.
public final class QuitLooperTask implements Runnable {
   @Override
   public final void run() {
      // Must run on a thread that has a Looper; otherwise myLooper() is null.
      Looper.myLooper().quit();
   }
}
