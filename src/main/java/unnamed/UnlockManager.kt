package unnamed

import androidx.lifecycle.MutableLiveData
import com.sylaren.soundrecord.bean.ListItem

/**
 * Whether the premium features of the recording in the main screen's player bar are open. Users
 * with a purchase (BillingManager.hasPurchase) have them for every recording; unlockedId is one
 * recording opened without a purchase (-1 for none). unlockChanged gets a value (true while the
 * current recording is locked) whenever the answer may change: when the bar gets another
 * recording (setCurrent) and when the purchase state changes.
 */
class UnlockManager private constructor() : AdCallback {

    var unlockedId: Long = -1L

    /** Id of the recording in the player bar, -1 for none. */
    var currentId: Long = -1L

    val unlockChanged = MutableLiveData<Boolean>()

    fun setCurrent(item: ListItem?) {
        currentId = item?.itemId ?: -1L
        unlockChanged.postValue(!isUnlocked(currentId))
    }

    fun isUnlocked(id: Long): Boolean {
        return BillingManager.holder.getInstance().hasPurchase || (id >= 0L && id == unlockedId)
    }

    override fun onPurchaseResult(requestID: String, success: Boolean) {
    }

    override fun onPurchaseStateChanged() {
        unlockChanged.postValue(!isUnlocked(currentId))
    }

    companion object {
        @Volatile
        private var instance: UnlockManager? = null

        fun getInstance(): UnlockManager {
            return instance ?: synchronized(this) {
                instance ?: UnlockManager().also {
                    instance = it
                    BillingManager.holder.getInstance().addListener(it)
                }
            }
        }
    }
}
