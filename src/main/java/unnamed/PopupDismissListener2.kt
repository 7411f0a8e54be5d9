/*
 * When the picker popup closes, it undoes the dimming behind it. It clears the decor view's
 * overlay, restores full window alpha, then calls the owner's listener through onFooterClicked.
 */
package unnamed

import android.view.ViewGroup
import android.widget.PopupWindow

class PopupDismissListener2(val owner: PickerPopupWindow) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        val activity = owner.activity

        val rootView = activity.window.decorView.rootView as ViewGroup
        val overlay = rootView.overlay
        overlay.clear()

        val lp = activity.window.attributes
        lp.alpha = 1.0f
        // The attributes object has to be assigned back before the alpha change applies to the
        // window.
        activity.window.attributes = lp

        val listener = owner.listener
        if (listener != null) {
            listener.onFooterClicked()
        }
    }
}
