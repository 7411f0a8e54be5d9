package unnamed;

import android.app.Dialog;
import android.view.View;

/** A dialog button's click: closes the dialog, then hands the click to the wrapped listener. */
public final class ClickListenerWrapper implements View.OnClickListener {
    public final View.OnClickListener listener;
    public final Dialog dialog;

    public ClickListenerWrapper(View.OnClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
