package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Posted by a list page a moment after the player saved the current recording
 * (MainViewModel.recordSaved): copies the current item's time marks into its list row on IO and
 * redraws that row (BaseListChangeCoroutine).
 */
class RecordSavedRunnable(private val fragment: BaseListFragment) : Runnable {
    override fun run() {
        if (!fragment.isActivityAlive() || fragment.view == null) {
            return
        }
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            BaseListChangeCoroutine(fragment).run()
        }
    }
}
