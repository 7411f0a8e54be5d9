// Stand-in for the common base of the derived futures of the Guava copy inside the Google Mobile
// Ads SDK (Futures: catching, transform; Guava's own are not public): run as a listener of its
// input, it hands the input's value to onValue or its failure to onFailure, and cancelling it
// cancels the input. MARKER is read by Futures.transformAsync before it builds one.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.ExecutionException;

public abstract class TransformBase extends BaseFuture<Object> implements Runnable {
    public static int MARKER;

    public volatile ListenableFuture input;

    public TransformBase(ListenableFuture input) {
        this.input = input;
    }

    /** Completes this future from the input's value. */
    public abstract void onValue(Object value) throws Exception;

    /** Completes this future from the input's failure; by default fails with it. */
    public void onFailure(Throwable failure) throws Exception {
        completeExceptionally(failure);
    }

    @Override
    public void run() {
        ListenableFuture in = input;
        if (in == null || isDone()) {
            return;
        }
        input = null;
        if (in.isCancelled()) {
            cancel(false);
            return;
        }
        try {
            Object value;
            try {
                value = Uninterruptibles.getUninterruptibly(in);
            } catch (ExecutionException e) {
                onFailure(e.getCause() != null ? e.getCause() : e);
                return;
            }
            onValue(value);
        } catch (Throwable t) {
            completeExceptionally(t);
        }
    }

    @Override
    public void cancelTask() {
        ListenableFuture in = input;
        if (isCancelled() && in != null) {
            in.cancel(wasInterrupted());
        }
        input = null;
    }
}
