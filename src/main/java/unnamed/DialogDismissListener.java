/*
 * Dialog button handler that dismisses the dialog and then forwards to a stored view click
 * listener, passing null as the view, but only while the owning activity is alive.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final View.OnClickListener listener;

    public DialogDismissListener(BaseActivity activity, DeleteAction listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.activity;
        // A null or finishing activity skips both the dismiss and the callback.
        if (activity != null && !activity.isFinishing()) {
            dialog.dismiss();
            View.OnClickListener listener = this.listener;
            if (listener != null) {
                listener.onClick(null);
            }

        }
    }
}
