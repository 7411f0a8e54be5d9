/*
 * When the dialog is dismissed, clears the player activity's mark dialog: it first nulls that
 * dialog's listener field and then drops the activity's reference to it.
 */
package unnamed;

import android.content.DialogInterface;

import com.sylaren.soundrecord.PlayerActivity;

public final class PlayerDismissListener implements DialogInterface.OnDismissListener {
    public final PlayerActivity activity;

    public PlayerDismissListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        PlayerActivity playerActivity = this.activity;
        MarkDialog markDialog = playerActivity.markDialog;
        // There may be no mark dialog, so the listener is only cleared when one exists.
        if (markDialog != null) {
            markDialog.listener = null;
        }
        playerActivity.markDialog = null;
    }
}
