package unnamed

/** The handler App passes in InitConfig. */
class InitHandler
