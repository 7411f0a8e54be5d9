/*
 * Click handler that cancels a bottom-sheet dialog. It acts only while the dialog is showing and
 * its flag z is set, and only if the theme's windowCloseOnTouchOutside attribute allows it. That
 * attribute defaults to true when the theme leaves it unset.
 */
package unnamed;

import android.content.res.TypedArray;
import android.view.View;

public final class ClickDismissListener implements View.OnClickListener {

    public final com.google.android.material.bottomsheet.a dialog;

    public ClickDismissListener(com.google.android.material.bottomsheet.a dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        com.google.android.material.bottomsheet.a dialog = this.dialog;
        if (dialog.z && dialog.isShowing()) {
            // read the theme's close-on-touch-outside flag once and cache it
            if (!dialog.B) {
                TypedArray attributes = dialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                dialog.A = attributes.getBoolean(0, true);
                // TypedArray must be recycled after reading, and the cached flag means this lookup
                // runs at most once per dialog.
                attributes.recycle();
                dialog.B = true;
            }
            if (dialog.A) {
                dialog.cancel();
            }
        }
    }
}
