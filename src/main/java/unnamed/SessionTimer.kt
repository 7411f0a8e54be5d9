package unnamed

/**
 * Time of the last step of an editing session; CutterActivity starts a new session by setting it
 * back to 0.
 */
class SessionTimer private constructor() {
    @JvmField
    var lastTime: Long = 0L

    companion object {
        private val instance = SessionTimer()

        @JvmStatic
        fun getInstance(): SessionTimer = instance
    }
}
