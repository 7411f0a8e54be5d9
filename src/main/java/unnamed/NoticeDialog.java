package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.sylaren.soundrecord.voiceedit.R;

/**
 * Tells that the app's notifications are turned off (MainActivity queues it under
 * "NotificationDialog" when they are), so a running recording can't be seen or controlled from the
 * notification shade; "Settings" opens the app's notification settings. Closing it lets the
 * dialog queue go on.
 */
public final class NoticeDialog {
    public final Activity activity;

    public NoticeDialog(Activity activity) {
        this.activity = activity;
    }

    public final void show() {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.main_notification_notice_title)
                .setMessage(R.string.main_notification_notice_message)
                .setPositiveButton(R.string.main_open_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Analytics.logEvent("NotificationDialog", "OpenSettings");
                        PermissionHelper.openAppNotificationSettings(activity);
                    }
                })
                .setNegativeButton(R.string.kt, null)
                .create();
        dialog.setOnDismissListener(new DialogQueueDismissListener(activity));
        dialog.show();
        Analytics.logEvent("PV", "NotificationDialog");
    }
}
