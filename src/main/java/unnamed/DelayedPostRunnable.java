/*
 * When PollingScheduler has a handler, posts its immediate task now and its delayed task 200 ms
 * later; with no handler it does nothing.
 */
package unnamed;

import android.os.Handler;

public final class DelayedPostRunnable implements Runnable {
    public DelayedPostRunnable() {
    }

    @Override
    public final void run() {
        Handler handler = PollingScheduler.handler;
        if (handler != null) {
            handler.post(PollingScheduler.immediateTask);
            PollingScheduler.handler.postDelayed(PollingScheduler.delayedTask, 200L);
        }
    }
}
