/*
 * Runs a foreground service that shows an ongoing playback notification built from a big and a
 * small custom view. The notification also holds an optional wake lock and listens for the
 * audio-becoming-noisy broadcast while the service lives. Callers start it through
 * startPlaybackService with an action string. onStartCommand refreshes the notification for that
 * action, then acquires or releases the wake lock or stops the service. Progress callbacks from
 * the shared controller refresh the notification's position text, throttled by time. The static
 * flags isServiceRunning and startPending, shared across calls, decide how later start and stop
 * requests are delivered.
 */
package com.sylaren.soundrecord.player;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.PlaybackNotifyTrampoline;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;

import unnamed.Analytics;
import unnamed.FileUtils;
import unnamed.NoisyReceiver;
import unnamed.NotificationBuilderCompat;
import unnamed.PlayerManager;
import unnamed.ReceiverCompat;
import unnamed.ShareUtils;
import unnamed.TimeFormat;

public class PlaybackService extends Service {
    /**
     * Set true in onCreate and onStartCommand, false in onDestroy; startPlaybackService uses it to
     * choose plain startService over ShareUtils.startServiceCompat.
     */
    public static boolean isServiceRunning = false;
    /**
     * Set by startPlaybackService and cleared in onCreate and on each onStartCommand; while true
     * on API 26+, stopPlaybackService sends a killSelf start instead of calling stopService.
     */
    public static boolean startPending = false;
    /**
     * Cached by ensureNotificationChannel; stays null until the channel has been created once.
     */
    public String channelId;
    /**
     * True from onCreate until the first onStartCommand that carries a non-kill intent; while
     * true, that first start skips the extra pre-update refresh because onCreate has just posted
     * the notification.
     */
    public boolean isFirstStart;
    public PendingIntent contentIntent;
    /**
     * Both views and the notification are built lazily by updateNotification, then mutated and
     * re-posted; onDestroy nulls them so the next onCreate rebuilds them.
     */
    public RemoteViews bigView;
    public RemoteViews smallView;
    public Notification notification;
    public PowerManager powerManager;
    public PowerManager.WakeLock wakeLock;
    /**
     * Shown in the u1 text of both views; set from the current item's display name or from the
     * playbackFile extra.
     */
    public String songTitle = "";
    /**
     * Time of the last progress-driven refresh, used only by the throttle in playbackListener.
     */
    public long lastToggleTime = 0;
    public NoisyReceiver noisyReceiver;
    /**
     * Added to the controller's listeners in onCreate and removed in onDestroy, so it only fires
     * while the service exists.
     */
    public final MediaPlayerController.ProgressListener playbackListener = new MediaPlayerController.ProgressListener() {
        @Override
        public final void onProgress(int progress, int total) {
            // Throttle notification refreshes to at most one every 500 ms
            if (System.currentTimeMillis() - PlaybackService.this.lastToggleTime < 500) {
                return;
            }
            // modeIndex 4 selects the pause action's button state; any other mode selects the
            // resume action, which calls showPlayButton.
            PlaybackService.this.updateNotification(RecordSettings.getInstance().modeIndex == 4 ? "com.sylaren.soundrecord.RecordService.ACTION_PAUSE_PLAYBACK" : "com.sylaren.soundrecord.RecordService.ACTION_RESUME_PLAYBACK");
            PlaybackService.this.lastToggleTime = System.currentTimeMillis();
        }
    };

    /**
     * Creates the views on first use, then writes the title and position and picks the button
     * state from the action. It builds a new content intent and builds the notification once, then
     * posts it with startForeground under id 858, the id cancelled in onDestroy. Actions other
     * than resume, pause and start-service, such as "" or close, leave the button as it was.
     */
    public final void updateNotification(String action) {
        if (this.bigView == null) {
            // In both views, the button dd is wired to the pause action and dc to the close
            // action; createActionIntent gives each a random request code.
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.cn);
            this.bigView = remoteViews;
            remoteViews.setOnClickPendingIntent(R.id.dd, createActionIntent(getApplicationContext(), "com.sylaren.soundrecord.RecordService.ACTION_PAUSE_PLAYBACK"));
            this.bigView.setOnClickPendingIntent(R.id.dc, createActionIntent(getApplicationContext(), "com.sylaren.soundrecord.RecordService.ACTION_CLOSE"));
        }
        if (this.smallView == null) {
            RemoteViews smallRemoteViews = new RemoteViews(getPackageName(), R.layout.co);
            this.smallView = smallRemoteViews;
            smallRemoteViews.setOnClickPendingIntent(R.id.dd, createActionIntent(getApplicationContext(), "com.sylaren.soundrecord.RecordService.ACTION_PAUSE_PLAYBACK"));
            this.smallView.setOnClickPendingIntent(R.id.dc, createActionIntent(getApplicationContext(), "com.sylaren.soundrecord.RecordService.ACTION_CLOSE"));
        }
        this.bigView.setTextViewText(R.id.u1, this.songTitle);
        this.smallView.setTextViewText(R.id.u1, this.songTitle);
        MediaPlayerController controller = PlayerManager.getInstance().getController();
        if (controller != null) {
            // The controller position is cast to int before formatting; with no controller, the
            // position text is cleared instead.
            String positionText = unnamed.DurationFormatter.format((int) controller.getPosition());
            this.bigView.setTextViewText(R.id.u2, positionText);
            this.smallView.setTextViewText(R.id.u2, positionText);
        } else {
            this.bigView.setTextViewText(R.id.u2, "");
            this.smallView.setTextViewText(R.id.u2, "");
        }
        // Resume and start-service both show the g3/fh state through showPlayButton; pause shows
        // g6 with the fi text.
        if ("com.sylaren.soundrecord.RecordService.ACTION_RESUME_PLAYBACK".equals(action)) {
            showPlayButton();
        } else if ("com.sylaren.soundrecord.RecordService.ACTION_PAUSE_PLAYBACK".equals(action)) {
            RemoteViews bigRemoteViews = this.bigView;
            if (bigRemoteViews != null) {
                bigRemoteViews.setImageViewResource(R.id.dd, R.drawable.g6);
                this.bigView.setTextViewText(R.id.n8, getResources().getString(R.string.fi));
            }
            RemoteViews smallRemoteViews = this.smallView;
            if (smallRemoteViews != null) {
                smallRemoteViews.setImageViewResource(R.id.dd, R.drawable.g6);
                this.smallView.setTextViewText(R.id.n8, getResources().getString(R.string.fi));
            }
        } else if ("com.sylaren.soundrecord.RecordService.ACTION_START_PLAYBACK_SERVICE".equals(action)) {
            showPlayButton();
        }
        // The tap target opens MainActivity with the ShowSelectedPageDefault and LaunchFrom extras
        // both set to 1.
        Intent intent = new Intent(App.application, MainActivity.class);
        intent.putExtra("ShowSelectedPageDefault", 1);
        intent.putExtra("LaunchFrom", 1);
        try {
            // Math.random() * 9999 cast to int yields a request code from 0 to 9998; a failure is
            // printed and leaves the previous contentIntent in place.
            this.contentIntent = PendingIntent.getActivity(this, (int) (Math.random() * 9999.0d), intent, ShareUtils.getPendingIntentFlags());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The notification is built only once; later calls just change the shared RemoteViews and
        // re-post the same object.
        if (this.notification == null) {
            // API 26+ builds the same notification on a channel with auto-cancel off and ongoing
            // on; the API 31+ and 26–30 branches are identical.
            if (Build.VERSION.SDK_INT >= 31) {
                this.notification = new Notification.Builder(this, ensureNotificationChannel()).setContentIntent(this.contentIntent).setSmallIcon(R.drawable.gk).setContentTitle(getResources().getString(R.string.ae)).setAutoCancel(false).setOngoing(true).setCustomBigContentView(this.bigView).setCustomContentView(this.smallView).build();
            } else if (Build.VERSION.SDK_INT < 26) {
                // Below API 26 the compat builder clears flag 16 (FLAG_AUTO_CANCEL) and sets flag
                // 2 (FLAG_ONGOING_EVENT), and only the big view is used as the content view.
                NotificationBuilderCompat notificationBuilderCompat = new NotificationBuilderCompat(this, null);
                notificationBuilderCompat.contentIntent = this.contentIntent;
                Notification compatNotification = notificationBuilderCompat.notification;
                compatNotification.icon = R.drawable.gk;
                notificationBuilderCompat.setContentTitle(getResources().getString(R.string.ae));
                notificationBuilderCompat.setFlag(16, false);
                notificationBuilderCompat.setFlag(2, true);
                compatNotification.contentView = this.bigView;
                this.notification = notificationBuilderCompat.build();
            } else {
                this.notification = new Notification.Builder(this, ensureNotificationChannel()).setContentIntent(this.contentIntent).setSmallIcon(R.drawable.gk).setContentTitle(getResources().getString(R.string.ae)).setAutoCancel(false).setOngoing(true).setCustomBigContentView(this.bigView).setCustomContentView(this.smallView).build();
            }
        }
        try {
            // Failures are printed and swallowed, so the service keeps running even if it cannot
            // enter the foreground.
            startForeground(858, this.notification);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void onCreate() {
        isServiceRunning = true;
        this.isFirstStart = true;
        String str = "com.sylaren.soundrecord.RecordService.ACTION_RESUME_PLAYBACK";
        updateNotification(RecordSettings.getInstance().modeIndex == 4 ? "com.sylaren.soundrecord.RecordService.ACTION_PAUSE_PLAYBACK" : str);
        super.onCreate();
        startPending = false;
        this.powerManager = (PowerManager) getSystemService("power");
        if (PlayerManager.getInstance().getController() != null) {
            PlayerManager.getInstance().getController().addProgressListener(this.playbackListener);
        }
        // Unregisters any receiver still held in the field before creating a new one, so the same
        // instance is never registered twice.
        NoisyReceiver noisyReceiver = this.noisyReceiver;
        if (noisyReceiver != null) {
            Context oldContext = App.application;
            if (oldContext != null) {
                try {
                    oldContext.unregisterReceiver(noisyReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        NoisyReceiver newReceiver = new NoisyReceiver();
        this.noisyReceiver = newReceiver;
        Context appContext = App.application;
        IntentFilter filter = new IntentFilter("android.media.AUDIO_BECOMING_NOISY");
        try {
            // On API 34+ registration goes through ReceiverCompat.register; earlier versions call
            // registerReceiver directly, and any failure is only printed.
            if (Build.VERSION.SDK_INT >= 34) {
                ReceiverCompat.register(appContext, newReceiver, filter);
            } else {
                appContext.registerReceiver(newReceiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        isServiceRunning = false;
        super.onDestroy();
        setWakeLockHeld(false);
        try {
            ((NotificationManager) getSystemService("notification")).cancel(858);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopForeground(true);
        this.bigView = null;
        this.smallView = null;
        this.notification = null;
        if (PlayerManager.getInstance().getController() != null) {
            PlayerManager.getInstance().getController().progressListeners.remove(this.playbackListener);
        }
        NoisyReceiver noisyReceiver = this.noisyReceiver;
        if (noisyReceiver != null) {
            Context appContext = App.application;
            if (appContext != null) {
                try {
                    appContext.unregisterReceiver(noisyReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        int actionCode;
        isServiceRunning = true;
        String str = "";
        if (intent != null && !intent.hasExtra("killSelf")) {
            // After the first start, the notification is refreshed once with the raw action before
            // the title is updated, then again below with the new title.
            if (!this.isFirstStart) {
                updateNotification(intent.getAction());
            }
            this.isFirstStart = false;
            startPending = false;
            String action = intent.getAction();
            // A null or empty action becomes "", which falls to actionCode -1 and only refreshes
            // the notification.
            if (!TextUtils.isEmpty(action)) {
                str = action;
            }
            if (RecordSettings.getInstance().currentItem != null) {
                this.songTitle = RecordSettings.getInstance().currentItem.getDisplayName();
            }
            updateNotification(str);
            // Example: ACTION_CLOSE maps to 1 and stops the service; an unknown action maps to -1
            // and nothing beyond the refresh happens.
            switch (str) {
                case "com.sylaren.soundrecord.RecordService.ACTION_RESUME_PLAYBACK":
                    actionCode = 0;
                    break;
                case "com.sylaren.soundrecord.RecordService.ACTION_START_PLAYBACK_SERVICE":
                    actionCode = 3;
                    break;
                case "com.sylaren.soundrecord.RecordService.ACTION_CLOSE":
                    actionCode = 1;
                    break;
                case "com.sylaren.soundrecord.RecordService.ACTION_PAUSE_PLAYBACK":
                    actionCode = 2;
                    break;
                case "com.sylaren.soundrecord.RecordService.ModifyKeepScreenOn":
                    actionCode = 4;
                    break;
                default:
                    actionCode = -1;
                    break;
            }
            switch (actionCode) {
                case 0:
                case 4:
                    // Resume and ModifyKeepScreenOn acquire the lock when isNotifyEnabled is true
                    // and release it when false.
                    setWakeLockHeld(RecordSettings.getInstance().isNotifyEnabled());
                    break;
                case 1:
                    // startPending was cleared above, so this reaches stopService directly rather
                    // than the killSelf path.
                    stopPlaybackService(App.application);
                    break;
                case 2:
                    setWakeLockHeld(false);
                    break;
                case 3:
                    if (intent.hasExtra("com.sylaren.soundrecord.RecordService.playbackFile")) {
                        // Replaces the title with the file name from the extra; the notification
                        // posted earlier in this call still shows the previous title until the
                        // next refresh.
                        this.songTitle = FileUtils.getFileName(intent.getStringExtra("com.sylaren.soundrecord.RecordService.playbackFile"));
                        break;
                    }
                    break;
            }
            return 2;
        }
        // On the kill path a service that has already started refreshes with "", which keeps the
        // current button state, before stopping itself.
        if (!this.isFirstStart) {
            updateNotification("");
        }
        startPending = false;
        stopSelf();
        return 2;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * On API 31+ the action goes to the PlaybackNotifyTrampoline activity; on older versions it
     * goes as a broadcast to StopPlaybackReceiver. The action string is set on the intent so the
     * target can tell the buttons apart.
     */
    public static PendingIntent createActionIntent(Context context, String action) {
        Intent intent;
        PendingIntent activity;
        int pendingIntentFlags = ShareUtils.getPendingIntentFlags();
        if (Build.VERSION.SDK_INT >= 31) {
            intent = new Intent(context, PlaybackNotifyTrampoline.class);
            intent.setAction(action);
            activity = PendingIntent.getActivity(context, (int) (Math.random() * 9999.0d), intent, pendingIntentFlags);
        } else {
            intent = new Intent(context, StopPlaybackReceiver.class);
            intent.setAction(action);
            activity = PendingIntent.getBroadcast(context, (int) (Math.random() * 9999.0d), intent, pendingIntentFlags);
        }
        return activity;
    }

    /**
     * Returns the cached id when present. If NotificationManager is unavailable it returns ""
     * without caching, so the next call tries again. The channel uses importance 2
     * (IMPORTANCE_LOW) with vibration and lights off.
     */
    public final String ensureNotificationChannel() {
        if (this.channelId != null) {
            return this.channelId;
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        if (notificationManager == null) {
            return "";
        }
        this.channelId = "soundrecord.player";
        NotificationChannel notificationChannel = new NotificationChannel("soundrecord.player", "soundrecord.player", 2);
        notificationChannel.setDescription("Control playback.");
        notificationChannel.enableVibration(false);
        notificationChannel.enableLights(false);
        notificationManager.createNotificationChannel(notificationChannel);
        return this.channelId;
    }

    @SuppressLint({"InvalidWakeLockTag"})
    public final void setWakeLockHeld(boolean held) {
        if (held) {
            if (this.powerManager == null) {
                return;
            }
            PowerManager.WakeLock currentLock = this.wakeLock;
            if (currentLock == null || !currentLock.isHeld()) {
                PowerManager.WakeLock newWakeLock = this.powerManager.newWakeLock(26, "PlaybackService.WakeLock");
                this.wakeLock = newWakeLock;
                newWakeLock.acquire();
                return;
            }
            return;
        }
        PowerManager.WakeLock heldLock = this.wakeLock;
        if (heldLock != null && heldLock.isHeld()) {
            this.wakeLock.release();
            this.wakeLock = null;
        }
    }

    /**
     * Marks a start as pending, then delivers the intent. If the service is already running,
     * startService is tried twice and each outcome is logged to analytics. If both attempts fail,
     * the error goes to Crashlytics and no exception escapes. Otherwise the start goes through
     * ShareUtils.startServiceCompat.
     */
    public static void startPlaybackService(Application application, String action) {
        startPending = true;
        Intent intent = new Intent(application, PlaybackService.class);
        intent.setAction(action);
        if (isServiceRunning) {
            try {
                application.startService(intent);
                return;
            } catch (Exception ignored) {
                try {
                    Analytics.logEvent("PlayServiceError", "LaunchFailed");
                    application.startService(intent);
                    Analytics.logEvent("PlayServiceError", "LaunchTrySuccess");
                    return;
                } catch (Exception e) {
                    try {
                        FirebaseCrashlytics reporter = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
                        if (reporter == null) {
                            // This throw is caught by the catch just below, so a missing
                            // Crashlytics component only prints a stack trace.
                            throw new NullPointerException("FirebaseCrashlytics component is not present.");
                        }
                        reporter.recordException(e);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    Analytics.logEvent("PlayServiceError", "LaunchTryFailed");
                    return;
                }
            }
        }
        ShareUtils.startServiceCompat(application, intent);
    }

    /**
     * Does nothing for a null context. Below API 26, or when no start is pending, the service is
     * stopped with stopService.
     */
    public static void stopPlaybackService(Context context) {
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < 26 || !startPending) {
            context.stopService(new Intent(context, PlaybackService.class));
            return;
        }
        // A start is still pending: let the service stop itself once it has been created
        Analytics.logEvent("PlayServiceError", "WaitServiceCreate");
        context.startService(new Intent(context, PlaybackService.class).putExtra("killSelf", 1));
    }

    /**
     * Sets the g3 drawable and fh text on the button of each view that exists; null views are
     * skipped.
     */
    public final void showPlayButton() {
        RemoteViews bigRemoteViews = this.bigView;
        if (bigRemoteViews != null) {
            bigRemoteViews.setImageViewResource(R.id.dd, R.drawable.g3);
            this.bigView.setTextViewText(R.id.n8, getResources().getString(R.string.fh));
        }
        RemoteViews smallRemoteViews = this.smallView;
        if (smallRemoteViews != null) {
            smallRemoteViews.setImageViewResource(R.id.dd, R.drawable.g3);
            this.smallView.setTextViewText(R.id.n8, getResources().getString(R.string.fh));
        }
    }
}
