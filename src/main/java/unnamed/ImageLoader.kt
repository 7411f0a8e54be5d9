package unnamed

import android.app.Activity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Glide's entry point for Java callers. javac can't pick among Glide.with's overloads, because some
 * of them take support-library types this build doesn't have; Kotlin resolves the Activity one.
 */
object ImageLoader {
    @JvmStatic
    fun with(activity: Activity): RequestManager = Glide.with(activity)
}
