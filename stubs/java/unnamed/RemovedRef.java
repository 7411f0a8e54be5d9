// Stand-in for kotlinx.coroutines' removal marker of the lock-free list (Removed, internal there):
// what a removed node's next link holds, pointing at the node that followed it.
package unnamed;

public final class RemovedRef {
    public final LinkedListNode ref;

    public RemovedRef(LinkedListNode ref) {
        this.ref = ref;
    }

    @Override
    public String toString() {
        return "Removed[" + ref + "]";
    }
}
