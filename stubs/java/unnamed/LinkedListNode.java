// Stand-in for kotlinx.coroutines' lock-free list node (LockFreeLinkedListNode, internal there) as
// JobNode unlinks itself: the next link (a RemovedRef once the node is removed), the removal marker
// cached on a node, their field updaters, and correctPrev, which repairs the back links after a
// removal.
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LinkedListNode {
    public static final AtomicReferenceFieldUpdater<LinkedListNode, Object> nextUpdater =
            AtomicReferenceFieldUpdater.newUpdater(LinkedListNode.class, Object.class, "next");
    public static final AtomicReferenceFieldUpdater<LinkedListNode, Object> removedRefUpdater =
            AtomicReferenceFieldUpdater.newUpdater(LinkedListNode.class, Object.class, "removedRef");

    /** The next node, or a RemovedRef to it once this node is removed; a lone node links to itself. */
    volatile Object next = this;
    volatile LinkedListNode prev = this;
    volatile Object removedRef;

    public final Object nextRaw() {
        return next;
    }

    /**
     * Points prev at the nearest predecessor that is still in the list, unlinking the removed
     * nodes between them, and returns it.
     */
    public final LinkedListNode correctPrev() {
        while (true) {
            LinkedListNode before = prev;
            while (before.next instanceof RemovedRef) {
                before = before.prev;
            }
            Object link = before.next;
            while (link != this && link instanceof LinkedListNode) {
                LinkedListNode node = (LinkedListNode) link;
                Object after = node.next;
                if (after instanceof RemovedRef) {
                    nextUpdater.compareAndSet(before, node, ((RemovedRef) after).ref);
                    link = before.next;
                } else {
                    before = node;
                    link = after;
                }
            }
            if (link == this) {
                prev = before;
                return before;
            }
            // before was removed meanwhile: start again from the current back link
        }
    }
}
