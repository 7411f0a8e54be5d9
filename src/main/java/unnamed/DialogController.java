package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * Closes the repair prompt (RepairDialogShower) when one of its buttons is tapped, while the
 * activity that shows it is still alive. The repair itself goes on either way.
 */
public final class DialogController {
    public final Activity activity;

    public DialogController(Activity activity) {
        this.activity = activity;
    }

    public final void close(Dialog dialog) {
        if (dialog == null || activity.isFinishing() || !dialog.isShowing()) {
            return;
        }
        dialog.dismiss();
    }
}
