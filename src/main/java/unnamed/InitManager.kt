package unnamed

/** Keeps the start-up options App sets up. */
object InitManager {
    @JvmStatic
    var config: InitConfig? = null
        private set

    @JvmStatic
    fun setup(config: InitConfig) {
        this.config = config
    }
}
