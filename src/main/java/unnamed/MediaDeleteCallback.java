package unnamed;

import com.sylaren.soundrecord.MainActivity;

/**
 * Outcome of the MediaDeleter that RecycleBinManager.showMoveDialog starts for a permanent delete
 * (from the recycle bin screen, or with no screen for the 30-day auto-delete). When some files
 * need the system's delete confirmation (API 30+), the request is made on the activity with the
 * given request code; MainActivity.onActivityResult then runs the deleter again. The manager's
 * pendingTask is cleared once the deleter is done.
 */
public final class MediaDeleteCallback implements MediaDeleter.DeleteCallback {
    public final RecycleBinManager manager;
    /** True when no screen waits for the result, so no system request can be shown. */
    public final boolean fromVoiceWidget;
    public final RecycleBinManager.ConfirmCallback confirmCallback;
    public final MainActivity activity;
    public final int requestCode;

    public MediaDeleteCallback(RecycleBinManager manager, boolean fromVoiceWidget,
                               RecycleBinManager.ConfirmCallback confirmCallback, MainActivity activity, int requestCode) {
        this.manager = manager;
        this.fromVoiceWidget = fromVoiceWidget;
        this.confirmCallback = confirmCallback;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /** Every file is deleted. */
    @Override
    public void onCancelled() {
        manager.setPendingTask(null);
        if (confirmCallback != null) {
            confirmCallback.onConfirm();
        }
    }

    /** The files left need the system's delete request. */
    @Override
    public void onDeleted() {
        MediaDeleter deleter = manager.getPendingTask();
        if (!fromVoiceWidget && deleter != null && activity != null && !activity.isFinishing()) {
            deleter.requestDelete(activity, requestCode);
        } else {
            onFailed();
        }
    }

    @Override
    public void onFailed() {
        manager.setPendingTask(null);
        if (confirmCallback != null) {
            confirmCallback.onCancel();
        }
    }
}
