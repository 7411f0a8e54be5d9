package unnamed;

import android.content.DialogInterface;

import com.sylaren.soundrecord.MainActivity;

/**
 * "Try again" of the rationale dialog shown after request 100 was denied: asks again for the
 * permissions that are still missing (record audio and/or storage) under the same request code.
 */
public final class BothPermissionsRetryListener implements DialogInterface.OnClickListener {
    public final boolean hasAudioPermission;
    public final boolean hasFilePermission;
    public final MainActivity activity;

    public BothPermissionsRetryListener(boolean hasAudioPermission, boolean hasFilePermission, MainActivity activity) {
        this.hasAudioPermission = hasAudioPermission;
        this.hasFilePermission = hasFilePermission;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (activity.isFinishing()) {
            return;
        }
        if (!hasAudioPermission && !hasFilePermission) {
            PermissionHelper.requestAudioPermissions(activity);
        } else if (!hasAudioPermission) {
            activity.requestPermissions(PermissionHelper.recordAudioPermissions, 100);
        } else if (!hasFilePermission) {
            activity.requestPermissions(PermissionHelper.getStoragePermissions(), 100);
        }
    }
}
