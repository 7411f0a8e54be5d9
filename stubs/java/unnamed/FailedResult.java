// Stand-in for kotlinx.coroutines' failed completion state (CompletedExceptionally, internal there):
// the cause, and whether it was already handled.
package unnamed;

public class FailedResult {
    public final Throwable cause;
    public volatile boolean handled;

    public FailedResult(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }

    @Override
    public String toString() {
        return "CompletedExceptionally[" + cause + "]";
    }
}
