// Stand-in for an AndroidX core font-loading internal (package-private in androidx.core 1.6, RequestExecutor.ReplyRunnable)
// as TypefaceCompatLoader runs it: calls the callable on the executor's thread, then hands the result
// (null if the call failed) to the consumer on the reply handler.
package unnamed;

import android.os.Handler;

import java.util.concurrent.Callable;

public final class PriorityTask<T> implements Runnable {
    public final Handler handler;
    public final Callable<T> callable;
    public final ResultConsumer<T> consumer;

    public PriorityTask(Handler handler, Callable<T> callable, ResultConsumer<T> consumer) {
        this.handler = handler;
        this.callable = callable;
        this.consumer = consumer;
    }

    @Override
    public void run() {
        T result;
        try {
            result = callable.call();
        } catch (Exception e) {
            result = null;
        }
        final T reply = result;
        handler.post(() -> consumer.accept(reply));
    }
}
