package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.CountDownLatch;

/**
 * A started HandlerThread with its Handler. latch opens once the looper runs, so post() and the
 * posted work can rely on handler being set.
 */
public final class HandlerWorker extends HandlerThread {
    public volatile Handler handler;
    public final CountDownLatch latch = new CountDownLatch(1);

    public HandlerWorker(String name) {
        super(name);
        start();
    }

    @Override
    protected void onLooperPrepared() {
        handler = new Handler(getLooper());
        latch.countDown();
    }

    /** Waits for the looper even when the calling thread has been interrupted. */
    public void post(Runnable task) {
        boolean interrupted = false;
        while (handler == null) {
            try {
                latch.await();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        handler.post(task);
    }
}
