package unnamed;

import android.content.DialogInterface;

import com.sylaren.soundrecord.MainActivity;

/**
 * "Try again" of the rationale dialog shown after the microphone request of a shortcut (103) was
 * denied: asks for the microphone again under the same request code, so the shortcut can start
 * recording once it is granted.
 */
public final class RecordShortcutRetryListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RecordShortcutRetryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (activity.isFinishing()) {
            return;
        }
        activity.requestPermissions(PermissionHelper.recordAudioPermissions, 103);
    }
}
