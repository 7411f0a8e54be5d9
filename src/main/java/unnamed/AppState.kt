package unnamed

/**
 * Process-wide state read by the main screen: when the last interstitial was shown and whether the
 * device is offline.
 */
class AppState {

    /** System time in ms of the last interstitial shown; 0 when none yet. */
    @JvmField
    @Volatile
    var lastAdTime: Long = 0L

    @Volatile
    var isOffline: Boolean = false

    companion object {
        private val holder: AppState by lazy { AppState() }

        @JvmStatic
        fun getInstance(): AppState = holder
    }
}
