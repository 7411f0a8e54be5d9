/*
 * Stores a coroutine context as a chain that grows to the left: each node holds one element over
 * an older context, and the innermost left is expected to be a single element. Lookups, removal
 * and folding walk this chain, while equality and hashing ignore element order.
 */
package unnamed

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Context made of a left context and one element on top of it.
 */
internal class CombinedContext(
    val element: CoroutineContext.Element, val left: CoroutineContext
) : CoroutineContext, Serializable {

    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is CombinedContext && other.size() == size() && other.containsAll(this)
    }

    // True when every element of the given context is also found in this one
    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            // Each element of the other chain must be found here by its key with an equal value;
            // together with the equal sizes checked in equals, this makes the match two-way.
            if (get(cur.element.key) != cur.element) return false
            val next = cur.left
            if (next !is CombinedContext) {
                next as CoroutineContext.Element
                return get(next.key) == next
            }
            cur = next
        }
    }

    /**
     * The left hash is itself a sum, so the result is the sum of every element's hash and does not
     * depend on order.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur!!.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) cur = next else return next[key]
        }
    }

    /**
     * The left side is folded first, so elements reach the operation from the innermost one out to
     * this node's element; toString relies on this to list them as "[A, B]".
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // If the top element has the key, dropping it leaves exactly the left context; otherwise
        // the removal goes further down and this node is rebuilt only when something changed.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    private fun size(): Int {
        var cur = this
        // Starts at 2 because this node and the innermost left element each count once; a node
        // whose left is a plain element has size 2.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    override fun toString(): String =
        "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"
}
