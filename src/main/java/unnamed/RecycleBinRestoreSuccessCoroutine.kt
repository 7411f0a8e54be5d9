/*
 * Reports a finished restore. It calls onSuccess when a listener is set, logs the success event
 * and returns the manager's recycleBinOption.
 */
package unnamed

class RecycleBinRestoreSuccessCoroutine(private val listener: RecycleBinManager.TaskCallback?, private val manager: RecycleBinManager) {
    suspend fun run(): RecordAnalytics {
        if (listener != null) {
            listener.onSuccess()
        }

        val analytics: RecordAnalytics = manager.recycleBinOption
        Analytics.logEvent("RecycleBinOption", "SuccessRestoreFromRecycle")
        return analytics
    }
}
