/*
 * Runs the delegate's d call with a request in a coroutine on the main dispatcher and returns its
 * result as a Guava ListenableFuture.
 */
package unnamed

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

abstract class TopicsFutures {

    class TopicsManagerImpl(private val delegate: g22) : TopicsFutures() {

        fun getTopicsAsync(request: nk0): ListenableFuture<ok0> {
            // Each call gets its own new scope.
            val scope = CoroutineScope(Dispatchers.Main)
            return scope.async {
                delegate.d(request)
            }.asListenableFuture()
        }
    }
}
