/*
 * Callers set the fields, then call show(), which reads the flags once to build the message and
 * the buttons. The click handlers read showSettings, callback and listener only when a button is
 * pressed, so later changes to those fields still take effect. The built dialog is kept in dialog,
 * and the listener hears about a click only after that button's own action has run.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.sylaren.soundrecord.voiceedit.R;

/**
 * Explains which permissions are missing (microphone, storage) and offers to fix it: with
 * showSettings the button opens the app's settings page (the permission was refused for good),
 * otherwise it hands over to callback, which asks for the permissions again. recordOnly /
 * storageOnly limit the text to one of them; otherwise the ones not marked granted are listed.
 */
public final class PermissionDialog {

    /** Hears the dialog's two buttons. */
    public interface Listener {
        void onConfirm(PermissionDialog dialog);

        void onCancel(PermissionDialog dialog);
    }

    public final Activity activity;
    public boolean showSettings;
    public boolean recordOnly;
    public boolean storageOnly;
    public boolean recordAudioGranted;
    public boolean storageGranted;
    public boolean cancelable;
    public DialogInterface.OnClickListener callback;
    public Listener listener;
    public AlertDialog dialog;

    public PermissionDialog(Activity activity) {
        this.activity = activity;
    }

    public final void show() {
        // Returns without building anything, so dialog keeps whatever it held before, or null if
        // the dialog was never shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        boolean needRecord;
        boolean needStorage;
        // Once either limiting flag is set, the granted flags are ignored. For example, recordOnly
        // with storageOnly false lists only the microphone, even when recordAudioGranted is true.
        if (recordOnly || storageOnly) {
            needRecord = recordOnly;
            needStorage = storageOnly;
        } else {
            // With both permissions marked granted and no limiting flag, the message is empty,
            // apart from the settings hint when showSettings is set.
            needRecord = !recordAudioGranted;
            needStorage = !storageGranted;
        }
        StringBuilder message = new StringBuilder();
        if (needRecord) {
            message.append(activity.getString(R.string.it)).append("\n")
                    .append(activity.getString(R.string.aa));
            // Puts a blank line between the two sections, and only when both will be shown.
            if (needStorage) {
                message.append("\n\n");
            }
        }
        if (needStorage) {
            message.append(activity.getString(R.string.e8)).append("\n")
                    .append(activity.getString(R.string.a7));
        }
        if (showSettings) {
            message.append("\n\n").append(activity.getString(R.string.main_permission_settings_hint));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(cancelable);
        builder.setTitle(R.string.hz);
        builder.setMessage(message.toString());
        builder.setPositiveButton(showSettings ? R.string.main_open_settings : R.string.hh,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The settings path dismisses the dialog itself, while the callback path
                        // leaves dismissing to the callback.
                        if (showSettings) {
                            d.dismiss();
                            PermissionHelper.openAppDetailsSettings(activity);
                        } else if (callback != null) {
                            callback.onClick(d, which);
                        } else {
                            d.dismiss();
                        }
                        // In all three branches, onConfirm is reported after the button's action.
                        if (listener != null) {
                            listener.onConfirm(PermissionDialog.this);
                        }
                    }
                });
        builder.setNegativeButton(R.string.c1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                if (listener != null) {
                    listener.onCancel(PermissionDialog.this);
                }
            }
        });
        // This fires on back or an outside touch, and only when the dialog is cancelable.
        // dismiss() in the negative button does not trigger it, so onCancel is reported once per
        // close.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel(PermissionDialog.this);
                }
            }
        });
        dialog = builder.show();
    }
}
