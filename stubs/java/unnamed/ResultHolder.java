// Stand-in for the Google Mobile Ads SDK's one-shot result box: sendResult stores a bundle (the first one
// wins) and wakes await, which waits up to the given milliseconds and gives the bundle or null.
package unnamed;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class ResultHolder {
    private final AtomicReference<Bundle> result = new AtomicReference<>();
    private final CountDownLatch sent = new CountDownLatch(1);

    public void sendResult(Bundle bundle) {
        synchronized (this) {
            if (sent.getCount() == 0) {
                return;
            }
            result.set(bundle);
            sent.countDown();
        }
    }

    public Bundle await(long timeoutMillis) {
        try {
            sent.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result.get();
    }
}
