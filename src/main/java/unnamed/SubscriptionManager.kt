package unnamed

/**
 * A one-time unlock earned by watching a rewarded ad, for users without a purchase: editing the
 * volume above 200% (SetVolumeCutterActivity) or a Drive backup from the item sheet. subscribed
 * lets the next such action through and is cleared once it is done; lastShowTime is when the
 * reward was earned (the cut result page shows no interstitial within a minute of it). Users with
 * a purchase (BillingManager.hasPurchase) never need it.
 */
class SubscriptionManager {

    @JvmField
    var subscribed: Boolean = false

    @JvmField
    var lastShowTime: Long = 0L

    companion object {
        @Volatile
        private var instance: SubscriptionManager? = null

        fun getInstance(): SubscriptionManager {
            return instance ?: synchronized(this) {
                instance ?: SubscriptionManager().also { instance = it }
            }
        }
    }
}
