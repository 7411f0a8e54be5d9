package unnamed;

import android.content.DialogInterface;

import com.sylaren.soundrecord.MainActivity;

/**
 * "Try again" of the rationale dialog shown after the storage request of a shortcut (105) was
 * denied: asks for the storage permissions again under the same request code, so the shortcut can
 * go on once they are granted.
 */
public final class StorageShortcutRetryListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public StorageShortcutRetryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (activity.isFinishing()) {
            return;
        }
        activity.requestPermissions(PermissionHelper.getStoragePermissions(), 105);
    }
}
