package unnamed

import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments. It carries the swipe-back gesture setting of the page; every page
 * of this app turns the gesture off (BaseViewModelFragment.onCreate), so the page is only closed by
 * its own controls.
 */
abstract class BaseSwipeBackFragment : Fragment() {

    val swipeBackDelegate = SwipeBackDelegate()

    class SwipeBackDelegate {
        val swipeBackLayout = SwipeBackLayout()
    }

    class SwipeBackLayout {
        var isGestureEnabled: Boolean = true
            private set

        fun setEnableGesture(enabled: Boolean) {
            isGestureEnabled = enabled
        }
    }
}
