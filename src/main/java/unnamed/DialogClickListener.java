package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Shared by both buttons of a two-button dialog: it closes the dialog, then hands the click to the
 * callback, which tells the buttons apart by id.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final View.OnClickListener callback;
    public final Dialog dialog;

    public DialogClickListener(View.OnClickListener callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (callback != null) {
            callback.onClick(view);
        }
    }
}
