/*
 * On dismiss, logs a PlaySpeed analytics event with the selected value as text, but only when it
 * differs from the current value. For example, a selection of 1.5 against 1.0 logs "1.5".
 */
package unnamed;

import android.widget.PopupWindow;

public final class SpeedPopupDismissListener implements PopupWindow.OnDismissListener {
    public final TextSizePopup owner;

    public SpeedPopupDismissListener(TextSizePopup textSizePopup) {
        this.owner = textSizePopup;
    }

    @Override
    public final void onDismiss() {
        final TextSizePopup popup = owner;
        float f = popup.selectedSize;
        if (f != popup.currentSize) {
            final String valueOf = String.valueOf(f);
            Analytics.logEvent("PlaySpeed", valueOf);
        }
    }
}
