package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The "allow" button of a permission explanation: asks for the permissions still missing.
 * From the Record tab these are the microphone and/or storage; from the shared-file entry page,
 * storage.
 */
public final class PermissionResultCallback implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final MainViewModel mainViewModel;
    public final boolean hasAudioPermission;
    public final boolean hasStoragePermission;
    public final RecordFileNamer viewModel;

    public PermissionResultCallback(Activity activity) {
        this(null, true, false, null, activity);
    }

    public PermissionResultCallback(MainViewModel mainViewModel, boolean hasAudioPermission,
            boolean hasStoragePermission, RecordFileNamer viewModel, Activity activity) {
        this.mainViewModel = mainViewModel;
        this.hasAudioPermission = hasAudioPermission;
        this.hasStoragePermission = hasStoragePermission;
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (!(activity instanceof BaseActivity) || activity.isFinishing()) {
            return;
        }
        BaseActivity host = (BaseActivity) activity;
        if (!hasAudioPermission) {
            // Asks for the microphone together with storage access.
            PermissionHelper.requestAudioPermissions(host);
        } else if (!hasStoragePermission) {
            PermissionHelper.requestStoragePermission(host);
        }
    }
}
