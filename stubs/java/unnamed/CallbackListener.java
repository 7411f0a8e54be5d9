// Stand-in for the callback listener of the Guava copy inside the Google Mobile Ads SDK
// (Futures.addCallback, kind 1): run when the future completes, it hands the value to the
// callback's onSuccess or the failure to its onFailure.
package unnamed;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.ExecutionException;

public class CallbackListener implements Runnable {
    public final int kind;
    public final ListenableFuture future;
    public final FutureCallback callback;

    public CallbackListener(int kind, ListenableFuture future, FutureCallback callback) {
        this.kind = kind;
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = Uninterruptibles.getUninterruptibly(future);
        } catch (ExecutionException e) {
            callback.onFailure(e.getCause() != null ? e.getCause() : e);
            return;
        } catch (RuntimeException | Error e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(value);
    }
}
