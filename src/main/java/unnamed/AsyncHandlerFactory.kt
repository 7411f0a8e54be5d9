/*
 * Builds Handlers that post asynchronous messages, which are not held back by sync barriers on the
 * looper. On API 28 and up it calls the public factory method through reflection. Below that it
 * uses the hidden three-argument constructor.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object AsyncHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * This is built once when the object loads. runCatching turns any reflection failure into a
     * null dispatcher instead of failing initialization.
     */
    private val mainHandlerContext: HandlerDispatcher? =
        runCatching { createAsync(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()

    fun createAsync(looper: Looper): Handler {
        val handler: Any
        // API 28+ exposes Handler.createAsync; earlier releases only have a hidden async constructor
        if (Build.VERSION.SDK_INT >= 28) {
            val method: Method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            handler = method.invoke(null, looper) as Handler
        } else {
            val constructor: Constructor<Handler> = try {
                Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
            } catch (e: NoSuchMethodException) {
                // Without the hidden constructor, this falls back to an ordinary synchronous
                // Handler.
                return Handler(looper)
            }

            // The arguments are the looper, no callback, and true for async.
            handler = constructor.newInstance(looper, null, true)
        }

        return handler as Handler
    }
}
