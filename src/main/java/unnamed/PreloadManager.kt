package unnamed

/** Created once by App's start-up thread, before the first screen needs it. */
class PreloadManager {
    companion object {
        @JvmStatic
        var instance: PreloadManager? = null
    }
}
