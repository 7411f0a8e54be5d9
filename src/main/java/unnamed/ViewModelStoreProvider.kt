package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the [ViewModelStore] of the activity hosting the given [fragment]
 */
class ViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    /**
     * ViewModels are shared at activity scope; requireActivity throws when the fragment is not
     * attached.
     */
    override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
