/*
 * When the tag picker popup is dismissed, clears every overlay drawable on its activity's root
 * view.
 */
package unnamed

import android.view.ViewGroup
import android.widget.PopupWindow

class PopupDismissListener(val popup: TagPickerPopup) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        (popup.activity.window.decorView.rootView as ViewGroup).overlay.clear()
    }
}
