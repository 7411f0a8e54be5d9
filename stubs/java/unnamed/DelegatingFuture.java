// Stand-in for Guava's forwarding future (ForwardingFuture) as ScheduledFutureWrapper extends it:
// there delegate() is typed Object, which Guava's own class (returning Future) doesn't allow.
// Every Future method goes to the delegate.
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class DelegatingFuture implements Future {
    public abstract Object delegate();

    private Future target() {
        return (Future) delegate();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return target().cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return target().isCancelled();
    }

    @Override
    public boolean isDone() {
        return target().isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return target().get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return target().get(timeout, unit);
    }
}
