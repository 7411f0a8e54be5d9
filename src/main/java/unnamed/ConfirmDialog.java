package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.sylaren.soundrecord.voiceedit.R;

/**
 * Asks again for the phone permission that pause-on-call needs, after the request was denied
 * (SettingsFragment). OK hands over to the listener; Cancel only closes the dialog.
 */
public final class ConfirmDialog {

    /** Told when the user confirms. */
    public interface Listener {
        void onConfirm(ConfirmDialog dialog);
    }

    public final Context context;
    public Listener listener;
    public AlertDialog dialog;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public void show() {
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.settings_phone_permission_title)
                .setMessage(R.string.settings_phone_permission_message)
                .setNegativeButton(R.string.settings_cancel, null)
                .setPositiveButton(R.string.settings_ok, (d, which) -> {
                    if (listener != null) {
                        listener.onConfirm(this);
                    }
                })
                .create();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
