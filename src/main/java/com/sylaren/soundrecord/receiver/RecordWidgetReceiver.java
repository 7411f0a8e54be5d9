/*
 * Handles taps from the recording widget. It dispatches on the intent action to open the app,
 * start a recording, pause or resume it, stop it or add a time mark, and logs most choices to
 * Analytics. A tap within 500 ms of the last handled action is dropped, and every non-null action
 * that reaches the switch, known or not, resets that timestamp. Pause/resume and stop also ask the
 * widget provider to redraw.
 */
package com.sylaren.soundrecord.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.SplashActivity;
import com.sylaren.soundrecord.recorder.AudioRecorder;
import com.sylaren.soundrecord.recorder.RecordConfig;
import com.sylaren.soundrecord.recorder.RecordService;
import com.sylaren.soundrecord.recorder.RecordSettings;

import unnamed.ActivityStackUtils;
import unnamed.Analytics;
import unnamed.PermissionHelper;
import unnamed.ShareUtils;

public final class RecordWidgetReceiver extends BroadcastReceiver {

    /**
     * Static and shared by every instance in the process; it starts at 0, so the first tap always
     * passes the time check.
     */
    public static long lastActionTime;

    @Override public final void onReceive(Context context, Intent intent) {
        if (System.currentTimeMillis() - lastActionTime < 500L) { // debounce duplicate clicks
            return;
        }

        if (context == null) return;

        String action = (intent == null) ? null : intent.getAction();
        if (action == null) return;

        switch (action) {
            case "LaunchWidgetAction":
                // Opens MainActivity with LaunchFrom 0 if it is already on the activity stack,
                // otherwise the splash screen. A non-Activity context, the usual case for a
                // broadcast, needs FLAG_ACTIVITY_NEW_TASK and is routed through
                // ShareUtils.sendPendingIntent.
                ActivityStackUtils.getInstance();
                if (ActivityStackUtils.isActivityExist(MainActivity.class)) {

                    Intent clickIntent = new Intent(context, MainActivity.class)
                            .putExtra("LaunchFrom", 0);
                    if (!(context instanceof Activity)) {
                        clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ShareUtils.sendPendingIntent(context, clickIntent);
                    } else {
                        context.startActivity(clickIntent);
                    }
                } else {

                    Intent clickIntent = new Intent(context, SplashActivity.class);
                    if (!(context instanceof Activity)) {
                        clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ShareUtils.sendPendingIntent(context, clickIntent);
                    } else {
                        context.startActivity(clickIntent);
                    }
                }
                Analytics.logEvent("RecordWidget", "LaunchApp");
                break;

            case "StartRecordWidgetAction":
                // Recording starts only when both storage and audio permission are granted;
                // otherwise MainActivity opens with arguments 0 and 6, and a permission event is
                // logged.
                boolean hasStorage = PermissionHelper.hasStoragePermission(context);
                boolean hasAudio = PermissionHelper.hasRecordAudioPermission(context);

                if (hasStorage && hasAudio) {
                    RecordService.dispatchAction(context, "com.sylaren.soundrecord.RecordService.StartRecordExternal");
                    Analytics.logEvent("RecordWidget", "ClickStartRecord");
                }
                else {
                    MainActivity.Launcher.startFrom(context, 0, 6);
                    Analytics.logEvent("RecordWidget", "ClickRequirePermission");
                }
                break;

            case "ResumePauseRecordWidgetAction":
                // Any state other than RECORDING or PAUSE, including null, sends nothing but still
                // redraws the widget.
                AudioRecorder.RecordState state = (AudioRecorder.RecordState) RecordSettings
                        .getRecordHelper()
                        .getValue();

                if (state == AudioRecorder.RecordState.RECORDING) {
                    RecordService.sendPause(context, true);
                    Analytics.logEvent("RecordWidget", "ClickPauseRecord");

                } else if (state == AudioRecorder.RecordState.PAUSE) {
                    RecordService.sendResume(context);
                    Analytics.logEvent("RecordWidget", "ClickResumeRecord");
                }

                RecordWidgetProvider.WidgetUpdater.requestWidgetUpdate();
                break;

            case "StopRecordWidgetAction":
                // The repair tag is cleared before the stop request is sent.
                RecordSettings.getInstance().setRepairTag("");
                RecordService.sendStop(context);

                RecordWidgetProvider.WidgetUpdater.requestWidgetUpdate();
                Analytics.logEvent("RecordWidget", "ClickStopRecord");
                break;

            case "AddTimeMark":
                // Adds a time mark with true; no redraw and no Analytics event follow.
                RecordSettings.getInstance();
                RecordConfig.addTimeMark(true);

                break;

            default:
                break;
        }

        // Also set for unknown actions, so any non-null action restarts the 500 ms window.
        lastActionTime = System.currentTimeMillis();
    }
}
