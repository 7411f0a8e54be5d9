package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dismiss listener of a dialog shown through DialogQueue: the queue goes on with the next pending
 * dialog while the activity is alive.
 */
public final class DialogQueueDismissListener implements DialogInterface.OnDismissListener {
    public final Activity activity;

    public DialogQueueDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogQueue queue = DialogQueue.Companion.getInstance();
        if (activity.isFinishing()) {
            queue.currentTag = "";
            return;
        }
        queue.onDismissed();
    }
}
