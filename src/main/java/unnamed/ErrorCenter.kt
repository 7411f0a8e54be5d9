package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Collects errors the user should hear about; MainActivity shows each posted error as a toast.
 * quiet mutes the toasts unless active is set.
 */
class ErrorCenter {

    val errors: MutableLiveData<Exception> = MutableLiveData()

    @Volatile
    var quiet: Boolean = false

    @Volatile
    var active: Boolean = false

    fun isActive(): Boolean = active

    /** Posts the error from any thread. */
    fun report(e: Exception) {
        errors.postValue(e)
    }

    companion object {
        private val holder: ErrorCenter by lazy { ErrorCenter() }

        @JvmStatic
        fun getInstance(): ErrorCenter = holder
    }
}
