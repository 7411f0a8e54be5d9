/*
 * Relays decoder events into the DecodeService. Progress drives a throttled notification update,
 * segment arrays go to the service's recording executor, and finish, success and error go to the
 * service's optional DecodeListener. The LongHolder holds the time of the last notification
 * refresh, so callbacks built with the same holder share one throttle. taskId tags the segment
 * tasks this callback submits. Success and error also stop decoding in the service.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sylaren.soundrecord.services.DecodeService;
import com.sylaren.soundrecord.voiceedit.R;
import java.util.concurrent.Executor;
import kotlin.jvm.internal.Intrinsics;

public final class DecodeCallback implements DecoderListener {
    public final DecodeService service;
    public final LongHolder throttle;
    public final int taskId;

    public DecodeCallback(DecodeService decodeService, LongHolder throttle, int taskId) {
        this.service = decodeService;
        this.throttle = throttle;
        this.taskId = taskId;
    }

    /**
     * Always reports not cancelled. The static index and the service are read but do not affect
     * the result.
     */
    @Override
    public final boolean isCancelled() {
        int i = DecodeService.lastDecodeIndex;
        this.service.getClass();
        return false;
    }

    @Override
    public final void onProgress(int i) {
        DecodeService decodeService = this.service;
        LongHolder throttle = this.throttle;
        // Example: if the last refresh was at 1000 ms, progress at 1150 ms is skipped and progress
        // at 1201 ms is shown.
        long now = System.currentTimeMillis();
        // Refresh the notification at most every 200 ms, and always at 100%.
        if (i == 100 || now > throttle.value + 200) {
            // With no notification built yet, nothing is drawn, but the throttle timestamp still
            // advances below.
            if (decodeService.notification != null) {
                decodeService.updateNotification();
                RemoteViews remoteViews = decodeService.smallRemoteViews;
                if (remoteViews != null) {
                    // The progress bars use a max of 100, so i is treated as a percentage.
                    remoteViews.setProgressBar(R.id.ng, 100, i, false);
                }
                RemoteViews remoteViews2 = decodeService.bigRemoteViews;
                if (remoteViews2 != null) {
                    remoteViews2.setProgressBar(R.id.ng, 100, i, false);
                }
                try {
                    NotificationManager notificationManager = decodeService.notificationManager;
                    if (notificationManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
                        throw null;
                    }
                    Notification notification = decodeService.notification;
                    Intrinsics.checkNotNull(notification);
                    // Posts under id 109, so each update replaces the earlier notification with
                    // that id instead of adding a new one.
                    notificationManager.notify(109, notification);
                } catch (Exception e) {
                    // A failure to post is printed and sent to Crashlytics. A failure while
                    // reporting is only printed, so a progress callback does not throw out of
                    // here.
                    e.printStackTrace();
                    try {
                        FirebaseCrashlytics crashReporter = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
                        if (crashReporter == null) {
                            throw new NullPointerException("FirebaseCrashlytics component is not present.");
                        }
                        crashReporter.recordException(e);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
            throttle.value = now;
        }
    }

    @Override
    public final void onSegmentsUpdated(int[] segments, long j) {
        DecodeService decodeService = this.service;
        Executor recordingTasks = decodeService.recordingTasks;
        if (recordingTasks != null) {
            // Segment updates run on the service executor, not on the caller's thread. An
            // uninitialized executor throws.
            recordingTasks.execute(new SegmentsTask(decodeService, this.taskId, segments));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recordingsTasks");
            throw null;
        }
    }

    @Override
    public final void onFinished(int i, int i2, long j) {
        DecodeListener listener = this.service.decodeCallback;
        if (listener != null) {
            listener.onDecodeFinished();
        }
    }

    @Override
    public final void onSuccess() {
        // Shows a long toast, notifies the listener, then stops decoding.
        DecodeService decodeService = this.service;
        Toast.makeText(decodeService.getApplicationContext(), R.string.i4, 1).show();
        DecodeListener listener = decodeService.decodeCallback;
        if (listener != null) {
            listener.onDecodeSuccess();
        }
        decodeService.stopDecoding();
    }

    @Override
    public final void onError(Exception exception) {
        // A null exception fails here, before the listener is told.
        Intrinsics.checkNotNullParameter(exception, "exception");
        exception.printStackTrace();
        DecodeService decodeService = this.service;
        DecodeListener listener = decodeService.decodeCallback;
        if (listener != null) {
            listener.onDecodeFailed(exception);
        }
        decodeService.stopDecoding();
    }
}
