package unnamed;

import android.view.View;

import com.sylaren.soundrecord.GoogleDriveActivity;
import com.sylaren.soundrecord.voiceedit.R;

/**
 * The log-out prompt of the Drive page (layout bg): "yes" (ej) signs the Google account out, which
 * clears the stored account, quota and backup queues (GoogleDriveSession.clear), and closes the
 * page; "no" (dg) keeps it.
 */
public final class LogoutListener implements View.OnClickListener {
    public final GoogleDriveActivity activity;

    public LogoutListener(GoogleDriveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view == null || view.getId() != R.id.ej) {
            return;
        }
        Analytics.logEvent("GoogleDrivePage", "LogOutConfirm");
        GoogleDriveSession.getInstance().clear();
        activity.finish();
    }
}
