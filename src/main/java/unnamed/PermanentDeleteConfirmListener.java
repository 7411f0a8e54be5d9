package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.sylaren.soundrecord.MainActivity;

/**
 * Delete button of the permanent-delete dialog. Once the activity is gone or finishing, nothing
 * happens; otherwise the dialog closes and the delete callback runs (with a null view).
 */
public final class PermanentDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final View.OnClickListener callback;

    public PermanentDeleteConfirmListener(MainActivity mainActivity, View.OnClickListener callback) {
        this.activity = mainActivity;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialogInterface.dismiss();
        if (callback != null) {
            callback.onClick(null);
        }
        Analytics.logEvent("PermanentDeleteDialog", "DeleteConfirm");
    }
}
