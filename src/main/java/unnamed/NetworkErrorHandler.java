/*
 * Tracks backup retry and storage-full marks and turns backup exceptions into user-facing
 * messages. reset clears the retry mark and the shared error event of the BackupManager instance,
 * while finish clears both marks. ErrorMessageResolver maps an exception type to a string
 * resource; for a 403 JSON response it returns the server's own message.
 */
package unnamed;

import android.accounts.NetworkErrorException;
import android.content.Context;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.receiver.NetWorkReceiver;
import com.sylaren.soundrecord.voiceedit.R;

import java.net.ConnectException;
import java.net.SocketException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles network errors.
 */
public final class NetworkErrorHandler {

  /**
   * Cleared by both reset and finish.
   */
  public boolean isRetrying;
  /** Set when Drive refused an upload because the account's storage is full (403 storageQuotaExceeded). */
  public boolean storageFull;

    /**
     * Unlike finish, this leaves storageFull as it is.
     */
    public final void reset() {
        this.isRetrying = false;
        // Setting null removes any stored error from the shared event.
        BackupManager.provider.getInstance().errorEvent.setValue(null);
    }

    /**
     * A backup went through: the retry and storage-full marks are cleared.
     */
    public final void finish() {
        this.isRetrying = false;
        this.storageFull = false;
    }

    public static final class ErrorMessageResolver {
        /**
         * The checks run in this order: socket, connect and network errors get bb; auth errors get
         * az; a 403 JSON response gets the server message or bd; other JSON statuses get bd;
         * anything else gets bb on a slow network and bd otherwise. The result is never null.
         */
        public static String resolveMessage(Exception exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            // This default stays for JSON errors other than 403, and for other exceptions while
            // the network is fast.
            int errorMsgStringId = R.string.bd;

            if (exception instanceof SocketException || exception instanceof ConnectException || exception instanceof NetworkErrorException) {
                errorMsgStringId = R.string.bb;
            } else if (exception instanceof GoogleAuthIOException) {
                errorMsgStringId = R.string.az;
            } else {
                if (exception instanceof GoogleJsonResponseException) {
                    GoogleJsonResponseException httpException = (GoogleJsonResponseException) exception;
                    // On 403 the server's first error message is shown, falling back to string bd.
                    // The details or errors list may be missing or empty.
                    if (httpException.getStatusCode() == 403) {
                        GoogleJsonError details = httpException.getDetails();
                        String msg = null;
                        if (details != null && details.getErrors() != null && !details.getErrors().isEmpty()) {
                            // Only the first ErrorInfo is used, and its message text is returned
                            // unchanged.
                            msg = ((GoogleJsonError.ErrorInfo) details.getErrors().get(0)).getMessage();
                        }
                        if (msg == null) {
                            App app2 = App.instance;
                            Context application = App.ServiceLocator.getApplication();
                            String string = application.getString(R.string.bd);
                            Intrinsics.checkNotNullExpressionValue(string, "App.application.getStrin\u2026string.backup_paused_tip)");
                            msg = string;
                        }
                        return msg;
                    }
                } else {
                    int networkStatus = NetWorkReceiver.lastNetworkType;
                    // An unrecognized exception on a network that is not fast gets the same
                    // message as a socket error.
                    if (!NetWorkReceiver.NetworkState.isFastNetwork()) {
                        errorMsgStringId = R.string.bb;
                    }
                }

            }
            App app3 = App.instance;
            Context application2 = App.ServiceLocator.getApplication();
            String string2 = application2.getString(errorMsgStringId);
            Intrinsics.checkNotNullExpressionValue(string2, "App.application.getString(errorMsg)");
            return string2;
        }
    }
}
