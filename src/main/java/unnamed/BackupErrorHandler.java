package unnamed;

import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.receiver.NetWorkReceiver;

public final class BackupErrorHandler implements FailureListener {

    public final BackupManager owner;

    public BackupErrorHandler(BackupManager owner) {
        this.owner = owner;
    }

    /**
     * Clears running first, reports and classifies the error, then always posts it and processes
     * the queue. The current item is retried when handleCurrentItem says so.
     */
    @Override
    public final void onFailure(Exception t) {
        BackupManager owner = this.owner;
        EventLog.log("BackupState", "Failed");
        owner.running = false;
        NetworkErrorHandler errorHandler = owner.progressReporter;
        ListItem item = owner.currentItem;
        String path = item != null ? item.path : null;
        // An empty path stands for no current item, so the connectivity branch then leaves it
        // alone.
        if (path == null) {
            path = "";
        }

        // Reporting failures are printed and swallowed so the rest of the handling always runs.
        try {
            CrashReporter reporter = ComponentRegistry.getInstance().get(CrashReporter.class);
            if (reporter == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            reporter.recordException(t);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (t instanceof DriveAuthException) {
            GoogleDriveSession.getInstance().reset();
        } else if (t instanceof DriveApiException) {
            DriveApiException apiError = (DriveApiException) t;
            if (apiError.statusCode == 403) {
                // Only the first listed error is read, so a 403 must carry at least one.
                String reason =
                        ((ApiErrorDetails.ErrorInfo) apiError.details.getErrors().get(0)).getReason();
                if ("storageQuotaExceeded".equals(reason)) {
                    errorHandler.storageFull = true;
                } else {
                    "dailyLimitExceeded".equals(reason);
                }
            }
        } else {
            int receiverState = NetWorkReceiver.state;
            NetWorkReceiver.Companion.refresh();
            // When connected and an item with a path was running, the shared instance drops its
            // current item and recounts pending work.
            if (NetWorkReceiver.Companion.isConnected() && !android.text.TextUtils.isEmpty(path)) {
                BackupManager javaInstance = BackupManager.provider.getInstance();
                javaInstance.currentItem = null;
                javaInstance.updatePendingCount();
            }
        }

        owner.errorEvent.setValue(t);

        if (owner.handleCurrentItem()) {
            EventLog.log("BackupState", "Retry");
        }

        owner.processQueue();
    }
}
