package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.sylaren.soundrecord.GoogleDriveActivity;
import com.sylaren.soundrecord.receiver.NetWorkReceiver;
import com.sylaren.soundrecord.voiceedit.R;

/**
 * The Google sign-in of the Drive page failed: as for a cancelled sign-in, a toast says why (no
 * fast network, or the sign-in failed) and the page closes.
 */
public final class SignInFailureListener implements OnFailureListener {
    public final GoogleDriveActivity activity;

    public SignInFailureListener(GoogleDriveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        Analytics.logEvent("GoogleDrivePage", "SignInFailed");
        if (activity.isFinishing()) {
            return;
        }
        ToastUtils.show(activity, activity.getString(!NetWorkReceiver.NetworkState.isFastNetwork() ? R.string.gz : R.string.fd));
        activity.finish();
    }
}
