package unnamed

/**
 * Runs on the manager's scope (main thread) when a file could not be moved out of the recycle
 * bin: the listener hears of the failure before it is logged.
 */
class RecycleBinRestoreFailureCoroutine(private val listener: RecycleBinManager.TaskCallback?, private val manager: RecycleBinManager) {
    suspend fun run(): RecordAnalytics {
        listener?.onFailure()

        val analytics: RecordAnalytics = manager.recycleBinOption
        Analytics.logEvent("RecycleBinOption", "FailedRestoreFromRecycle")
        return analytics
    }
}
