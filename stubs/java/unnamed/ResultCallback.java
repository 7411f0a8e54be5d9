// Stand-in for the Google Mobile Ads SDK's completion callback: run (as a future listener) or either future
// callback sends the empty result to the ResultHolder target (kind 1, the one kind its callers create).
package unnamed;

import com.google.common.util.concurrent.FutureCallback;

public class ResultCallback implements Runnable, FutureCallback<Object> {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (target instanceof ResultHolder) {
            ((ResultHolder) target).sendResult(null);
        }
    }

    @Override
    public void onSuccess(Object result) {
        run();
    }

    @Override
    public void onFailure(Throwable t) {
        run();
    }
}
