/*
 * Builds an AlertDialog in its constructor with a title, a message and two buttons. Each button
 * logs its own analytics event, and each call to show logs a page view.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.sylaren.soundrecord.GoogleDriveActivity;
import com.sylaren.soundrecord.voiceedit.R;

/**
 * Suggests backing recordings up to Google Drive (MainActivity shows it while online to users who
 * have never backed up). "Back up" opens the Drive backup screen.
 */
public final class GuideDialog extends AlertDialog {
    public final Activity activity;

    public GuideDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setTitle(activity.getString(R.string.main_backup_guide_title));
        setMessage(activity.getString(R.string.main_backup_guide_message));
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.main_backup_guide_start),
                (dialog, which) -> {
                    Analytics.logEvent("BackupGuideDialog", "Backup");
                    // The activity may be finishing by the time the button is tapped; the Drive
                    // screen is then not started, though the click is still logged.
                    if (!activity.isFinishing()) {
                        activity.startActivity(new Intent(activity, GoogleDriveActivity.class));
                    }
                });
        setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.main_not_now),
                (dialog, which) -> Analytics.logEvent("BackupGuideDialog", "NotNow"));
    }

    @Override
    public void show() {
        super.show();
        // Logged after super.show, so showing the same dialog twice counts two page views.
        Analytics.logEvent("PV", "BackupGuideDialog");
    }
}
