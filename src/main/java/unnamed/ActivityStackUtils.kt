package unnamed

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.Stack

/**
 * The activities that are alive, in the order they were created (BaseActivity adds itself in
 * onCreate and removes its class in onDestroy).
 */
class ActivityStackUtils private constructor() {

    var activityStack: Stack<WeakReference<Activity>>? = null

    /** Drops every entry of this class and every entry whose activity is gone. */
    fun removeActivity(activityClass: Class<*>) {
        activityStack?.removeAll { ref -> ref.get().let { it == null || it.javaClass == activityClass } }
    }

    companion object {
        private val instance = ActivityStackUtils()

        @JvmStatic
        fun getInstance(): ActivityStackUtils = instance

        /** True while an activity of this class is in the stack and not finishing. */
        @JvmStatic
        fun isActivityExist(activityClass: Class<*>): Boolean =
            instance.activityStack?.any { ref -> ref.get().let { it != null && it.javaClass == activityClass && !it.isFinishing } } == true

        /** Finishes every activity of this class in the stack. */
        @JvmStatic
        fun finishActivity(activityClass: Class<*>) {
            instance.activityStack?.toList()?.forEach { ref ->
                val activity = ref.get()
                if (activity != null && activity.javaClass == activityClass && !activity.isFinishing) {
                    activity.finish()
                }
            }
        }
    }
}
