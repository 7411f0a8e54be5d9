package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

/**
 * A dialog's negative button: closes the dialog and runs the given action, while the activity is
 * still alive.
 */
public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final View.OnClickListener listener;

    public NegativeClickListener(Activity activity, View.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity != null && !activity.isFinishing()) {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(null);
            }
        }
    }
}
