package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.sylaren.soundrecord.GoogleDriveActivity;

/**
 * Reading the Drive quota failed: the page keeps the values it has and a toast tells why.
 */
public final class DriveAboutFailureListener implements OnFailureListener {
    public final GoogleDriveActivity activity;

    public DriveAboutFailureListener(GoogleDriveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        if (activity.isFinishing()) {
            return;
        }
        ToastUtils.show(activity, NetworkErrorHandler.ErrorMessageResolver.resolveMessage(e));
    }
}
