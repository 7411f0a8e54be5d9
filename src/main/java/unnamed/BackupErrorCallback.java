package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.sylaren.soundrecord.GoogleDriveActivity;

/**
 * The Drive page's listing of the backups on Drive failed: the loading view goes away and a toast
 * tells why.
 */
public final class BackupErrorCallback implements OnFailureListener {
    public final GoogleDriveActivity activity;

    public BackupErrorCallback(GoogleDriveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        if (activity.isFinishing()) {
            return;
        }
        activity.bindEvents();
        ToastUtils.show(activity, NetworkErrorHandler.ErrorMessageResolver.resolveMessage(e));
    }
}
