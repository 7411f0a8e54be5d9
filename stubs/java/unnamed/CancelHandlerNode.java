// Stand-in for kotlinx.coroutines' job-node base (internal there) as CancellableContinuationHandler
// extends it: invoked with the cause, and knows the parent job whose cancellation it reports.
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class CancelHandlerNode {
    /** The parent job as the handler sees it. */
    public interface ParentJob {
        CancellationException cancellationException();
    }

    /** Set by whoever installs the handler on its parent job. */
    public ParentJob job;

    public CancelHandlerNode() {
    }

    public final ParentJob parentJob() {
        return job;
    }

    public abstract void cancel(Throwable cause);

    public abstract void invoke(Object cause);
}
