package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Cancel button of the feedback form (layout be): hides the keyboard the form opened, closes the
 * form and tells the callback.
 */
public final class FeedbackCancelClickListener implements View.OnClickListener {
    public final InputMethodManager inputMethodManager;
    public final Dialog dialog;
    public final FeedbackCallback callback;

    public FeedbackCancelClickListener(InputMethodManager inputMethodManager, Dialog dialog, FeedbackCallback callback) {
        this.inputMethodManager = inputMethodManager;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Same keyboard toggle as the send button (hideFlags 2 is HIDE_NOT_ALWAYS).
        inputMethodManager.toggleSoftInput(0, 2);
        dialog.dismiss();
        if (callback != null) {
            callback.onCancel();
        }
    }
}
