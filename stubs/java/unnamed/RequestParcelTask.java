// Stand-in for the Google Mobile Ads SDK's step that builds the request parcel from the collected signals: its
// result is the signals' value.
package unnamed;

import com.google.common.util.concurrent.Futures;

import java.util.concurrent.Callable;

public class RequestParcelTask implements Callable<Object> {
    public final Object request;
    public final TaskFuture signals;

    public RequestParcelTask(Object request, TaskFuture signals) {
        this.request = request;
        this.signals = signals;
    }

    @Override
    public Object call() throws Exception {
        return Futures.getDone(signals);
    }
}
