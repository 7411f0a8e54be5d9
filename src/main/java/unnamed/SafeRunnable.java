/*
 * Runs work only while the shared tracker is not stopped, and stamps wall-clock and elapsed time
 * when it is constructed.
 */
package unnamed;

import android.os.SystemClock;

// Runnable that catches Exceptions from execute() and reports them to an ErrorTracker.
public abstract class SafeRunnable implements Runnable {
   public final ErrorTracker tracker;
   public final long startWallTime;
   public final long startElapsedTime;
   public final boolean reportErrors;

   public abstract void execute();

   public void onFinished() {
   }

   @Override
   public final void run() {
      // A stopped tracker skips execute entirely, but onFinished still runs.
      if (this.tracker.stopped) {
         this.onFinished();
      } else {
         try {
            this.execute();
         } catch (Exception e) {
            // run calls onFinished only after a caught Exception or a skip. When execute completes
            // normally, run does not call it.
            this.tracker.reportException(e, false, this.reportErrors);
            this.onFinished();
         }

      }
   }

   public SafeRunnable(ErrorTracker tracker, boolean reportErrors) {
      this.tracker = tracker;
      // A null tracker fails here with a NullPointerException.
      tracker.getClass();
      this.startWallTime = System.currentTimeMillis();
      this.startElapsedTime = SystemClock.elapsedRealtime();
      this.reportErrors = reportErrors;
   }
}
