package unnamed;

import android.app.Dialog;
import android.view.View;

import com.sylaren.soundrecord.voiceedit.R;

/**
 * Buttons of the delete-mark dialog (R.layout.ba): confirm (R.id.fk) runs the action, both close
 * the dialog.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final Runnable action;
    public final Dialog dialog;

    public DeleteClickListener(Runnable action, Dialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (view != null && view.getId() == R.id.fk) {
            action.run();
        }
        dialog.dismiss();
    }
}
