/*
 * Lets a node registered on a job remove itself through dispose without locks. dispose rereads the
 * job state in a loop. When the state is this node alone, a compare-and-set swaps it back to the
 * empty state. When the state is an incomplete state holding a list, the node unlinks itself by
 * marking its next link.
 */
package unnamed

@PublishedApi internal abstract class JobNode : LinkedListNode(), kotlinx.coroutines.DisposableHandle, Incomplete {
    internal lateinit var job: JobState
    final override val isActive: Boolean get() = true
    final override val list: NodeList? get() = null
    final override fun dispose() {
        val job = this.job
        while (true) {
            val state = job.readState()
            if (state !is JobNode) {
                if (state is Incomplete && state.list != null) {
                    // unlink this node from the job's node list
                    while (true) {
                        val next = nextRaw()
                        if (next is RemovedRef) return
                        if (next === this) return
                        val nextNode = next as LinkedListNode
                        var removed = LinkedListNode.removedRefUpdater.get(nextNode) as RemovedRef?
                        if (removed == null) {
                            removed = RemovedRef(nextNode)
                            LinkedListNode.removedRefUpdater.lazySet(nextNode, removed)
                        }
                        // Points this node's next link at the marker to mark it removed; a failed
                        // swap means the link changed, so the loop rereads it.
                        if (LinkedListNode.nextUpdater.compareAndSet(this, next, removed)) {
                            nextNode.correctPrev()
                            return
                        }
                    }
                }
                return
            }
            if (state !== this) return
            // try remove and revert back to empty state
            if (JobState.stateUpdater.compareAndSet(job, state, JobStates.emptyState)) return
        }
    }
    final override fun toString(): String =
        "${javaClass.simpleName}@${this.hashHex()}[job@${this.job.hashHex()}]"
}
