/*
 * Handles a failed backup task. It records the failure, reacts by error type, then publishes the
 * error and moves the owning BackupManager's queue on. Crashlytics reporting is wrapped so a
 * failure there only prints a stack trace. Recoverable auth errors clear the Drive session. A 403
 * whose first reason is storageQuotaExceeded sets storageFull on the progress reporter. Other
 * errors, when the network is connected and a path exists, clear the current item and recount
 * pending work. The error is then posted to errorEvent, a retry is logged if handleCurrentItem
 * returns true, and processQueue runs last.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.receiver.NetWorkReceiver;

public final class BackupErrorHandler implements OnFailureListener {

    public final BackupManager owner;

    public BackupErrorHandler(BackupManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception t) {
        BackupManager owner = this.owner;
        Analytics.logEvent("BackupState", "Failed");
        // Cleared before processQueue is called at the end of this method.
        owner.running = false;
        NetworkErrorHandler errorHandler = owner.progressReporter;
        ListItem item = owner.currentItem;
        String path = item != null ? item.path : null;
        // A missing item or path becomes the empty string, which the network branch below treats
        // as nothing to clear.
        if (path == null) {
            path = "";
        }

        try {
            // FirebaseApp.getInstance throws when no default app exists; the catch stops that from
            // ending the rest of the handling.
            FirebaseCrashlytics reporter = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
            if (reporter == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            reporter.recordException(t);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (t instanceof UserRecoverableAuthIOException) {
            GoogleDriveSession.getInstance().clear();
        } else if (t instanceof GoogleJsonResponseException) {
            GoogleJsonResponseException apiError = (GoogleJsonResponseException) t;
            if (apiError.getStatusCode() == 403) {
                // Only the first listed error is read; a 403 without one has no reason.
                GoogleJsonError details = apiError.getDetails();
                String reason = details != null && details.getErrors() != null && !details.getErrors().isEmpty()
                        ? ((GoogleJsonError.ErrorInfo) details.getErrors().get(0)).getReason() : null;
                if ("storageQuotaExceeded".equals(reason)) {
                    errorHandler.storageFull = true;
                } else {
                    "dailyLimitExceeded".equals(reason);
                }
            }
        } else {
            int receiverState = NetWorkReceiver.lastNetworkType;
            NetWorkReceiver.NetworkState.refreshNetworkType();
            // Acts on the BackupManager returned by the provider rather than on owner.
            if (NetWorkReceiver.NetworkState.isConnected() && !android.text.TextUtils.isEmpty(path)) {
                BackupManager javaInstance = BackupManager.provider.getInstance();
                javaInstance.currentItem = null;
                javaInstance.updatePendingCount();
            }
        }

        owner.errorEvent.setValue(t);

        if (owner.handleCurrentItem()) {
            Analytics.logEvent("BackupState", "Retry");
        }

        owner.processQueue();
    }
}
