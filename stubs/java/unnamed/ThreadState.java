// Stand-in for kotlinx.coroutines' thread-context state (private there) as ThreadContext.kt fills
// it: the context, and per element its saved value, in update order.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class ThreadState {
    public final CoroutineContext context;
    public final Object[] values;
    public final ThreadContextElement<Object>[] elements;
    public int index;

    @SuppressWarnings("unchecked")
    public ThreadState(CoroutineContext context, int count) {
        this.context = context;
        this.values = new Object[count];
        this.elements = new ThreadContextElement[count];
    }
}
