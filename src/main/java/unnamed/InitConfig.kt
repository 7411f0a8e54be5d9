package unnamed

/** Start-up options that App hands to InitManager. */
class InitConfig(builder: Builder) {
    val enabled: Boolean = builder.enabled
    val handler: InitHandler? = builder.handler

    class Builder {
        var enabled: Boolean = true
        var handler: InitHandler? = null
    }
}
