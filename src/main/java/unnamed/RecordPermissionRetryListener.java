package unnamed;

import android.content.DialogInterface;

import com.sylaren.soundrecord.MainActivity;

/**
 * "Try again" of the rationale dialog shown after the microphone request (102) was denied: asks
 * for the microphone again under the same request code.
 */
public final class RecordPermissionRetryListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RecordPermissionRetryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (activity.isFinishing()) {
            return;
        }
        activity.requestPermissions(PermissionHelper.recordAudioPermissions, 102);
    }
}
