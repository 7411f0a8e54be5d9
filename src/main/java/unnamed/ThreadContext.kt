package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Sentinel meaning the context has no ThreadContextElement; restoreThreadContext returns at once
 * on it.
 */
@JvmField internal val NO_THREAD_ELEMENTS = ThreadSymbol(7, "NO_THREAD_ELEMENTS")

/**
 * Updates the [ThreadContextElement]s of [context] and returns the state needed to restore them.
 * A null [oldState] means the elements of [context] still have to be counted.
 */
@Suppress("UNCHECKED_CAST")
internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // Yields 0 for no elements, the element itself for one element, else the element count
    val countOrElement = oldState ?: context.fold<Any?>(0) { count, element ->
        if (element is ThreadContextElement<*>) {
            // After the first element the accumulator holds that element, not an Int, so the
            // second element yields 1 + 1 = 2. Three elements go 0, element, 2, 3.
            val inCount = count as? Int ?: 1
            if (inCount == 0) element else inCount + 1
        } else {
            count
        }
    }!!
    // No elements to update, so the sentinel is returned.
    if (countOrElement == 0) return NO_THREAD_ELEMENTS
    return if (countOrElement is Int) {
        // The ThreadState is sized by the count; each element and its old value share an index,
        // assigned in fold order.
        context.fold(ThreadState(context, countOrElement)) { state, element ->
            if (element is ThreadContextElement<*>) {
                val value = element.updateThreadContext(state.context)
                val index = state.index
                state.values[index] = value
                state.index = index + 1
                state.elements[index] = element as ThreadContextElement<Any?>
            }
            state
        }
    } else {
        (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

/**
 * Restores the [ThreadContextElement]s of [context] from the [oldState] returned by [updateThreadContext].
 */
@Suppress("UNCHECKED_CAST")
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return

    if (oldState is ThreadState) {
        val elements = oldState.elements
        // Restore in the reverse order of the update
        for (index in elements.size - 1 downTo 0) {
            elements[index]!!.restoreThreadContext(context, oldState.values[index])
        }
    } else {
        // A single element was updated: find it in the context
        val element = context.fold<ThreadContextElement<*>?>(null) { found, element ->
            found ?: element as? ThreadContextElement<*>
        } as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}
