package unnamed;

import android.content.DialogInterface;

import com.sylaren.soundrecord.MainActivity;

/**
 * "Try again" of the rationale dialog shown after the storage request (101) was denied: asks for
 * the storage permissions again under the same request code.
 */
public final class StoragePermissionRetryListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public StoragePermissionRetryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (activity.isFinishing()) {
            return;
        }
        activity.requestPermissions(PermissionHelper.getStoragePermissions(), 101);
    }
}
