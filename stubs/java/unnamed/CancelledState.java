// Stand-in for Guava's cancellation record (AbstractFuture.Cancellation, package-private) that
// CancellableFuture reads: whether the cancellation asked to interrupt.
package unnamed;

public final class CancelledState {
    public final boolean interrupted;

    public CancelledState(boolean interrupted) {
        this.interrupted = interrupted;
    }
}
