/*
 * Cancels a suspended continuation when its parent job is cancelled. For a reusable continuation
 * it first races on the dispatched wrapper's shared atomic state. A claimed slot receives the
 * cancellation exception to deliver later, and a slot already holding a Throwable is left as it
 * is. Any other state is cleared to null, and the continuation is then cancelled at once, as it
 * also is when it is not reusable.
 */
package unnamed

import java.util.concurrent.CancellationException

class CancellableContinuationHandler(
    val continuation: ReusableCancellableContinuation<*>
) : CancelHandlerNode() {
    override fun cancel(cause: Throwable?) {
        val completedParent = parentJob()
        val exception: CancellationException = completedParent.cancellationException()
        var detached = false
        if (continuation.isReusable()) {
            val dispatched = continuation.delegate as ReusableDispatchedContinuation
            // After a lost compare-and-set, the state is read again, so a concurrent change is
            // handled by the branch that matches the new value.
            while (true) {
                val updater = ReusableDispatchedContinuation.STATE_UPDATER
                val state = updater.get(dispatched)
                val claimed = ContinuationSymbols.REUSABLE_CLAIMED
                if (state == claimed) {
                    // A still claimed continuation keeps the cancellation for later instead of being cancelled now
                    var swapped = false
                    while (true) {
                        if (updater.compareAndSet(dispatched, claimed, exception)) {
                            swapped = true
                            break
                        }
                        if (updater.get(dispatched) !== claimed) {
                            swapped = false
                            break
                        }
                    }
                    if (!swapped) {
                        continue
                    }
                } else if (state !is Throwable) {
                    var cleared = true
                    while (!updater.compareAndSet(dispatched, state, null)) {
                        if (updater.get(dispatched) !== state) {
                            cleared = false
                            break
                        }
                    }
                    if (cleared) {
                        break
                    }
                    continue
                }
                // Reached when the exception was stored in the claimed slot or a Throwable was
                // already there, so the continuation is not cancelled here.
                detached = true
                break
            }
        }
        if (!detached) {
            continuation.cancelInternal(exception)
            if (!continuation.isReusable()) {
                continuation.detachChild()
            }
        }
    }

    override fun invoke(p1: Any?) {
        cancel(p1 as Throwable?)
    }
}
