/*
 * Listens for the confirm button of a dialog. It logs a dialog_click event with action confirm
 * through its host, then asks the host to handle the confirmation for the captured activity and
 * item.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.HashMap;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final ConfirmDialogHost owner;
    public final Activity activity;
    public final DialogPayload item;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ConfirmDialogHost owner = this.owner;
        HashMap map = new HashMap<>();
        map.put("dialog_action", "confirm");
        // Logging comes before handling, so the click is recorded even if handleConfirm throws.
        owner.logDialogEvent(owner.eventSource, "dialog_click", map);
        owner.handleConfirm(this.activity, this.item);
    }

    public ConfirmClickListener(ConfirmDialogHost owner, Activity activity, DialogPayload item) {
        this.owner = owner;
        this.activity = activity;
        this.item = item;
    }

}
