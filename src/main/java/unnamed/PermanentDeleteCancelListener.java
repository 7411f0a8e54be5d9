/*
 * Handles a click in the permanent-delete dialog by dismissing it, forwarding the click to the
 * stored listener and logging "DeleteCancel".
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.sylaren.soundrecord.MainActivity;
import unnamed.ItemListAdapter2.NoOpClickListener;

public final class PermanentDeleteCancelListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final View.OnClickListener callback;

    public PermanentDeleteCancelListener(MainActivity mainActivity, NoOpClickListener noOpClickListener) {
        this.activity = mainActivity;
        this.callback = noOpClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        // Once the activity is gone or finishing, the click does nothing: the dialog is not
        // dismissed, the listener is not called and nothing is logged.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialogInterface.dismiss();
        View.OnClickListener onClickListener = this.callback;
        if (onClickListener != null) {
            // The listener receives a null View, so it must not rely on its argument.
            onClickListener.onClick(null);
        }
        Analytics.logEvent("PermanentDeleteDialog", "DeleteCancel");
    }
}
