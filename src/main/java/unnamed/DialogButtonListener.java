package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * The two buttons of the repair prompt ("OK", "Later"): both close it through its controller.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final DialogController controller;
    public final Dialog dialog;

    public DialogButtonListener(DialogController controller, Dialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        controller.close(dialog);
    }
}
