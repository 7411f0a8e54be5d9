/*
 * Handles taps on the recording notification's buttons by matching four action strings. Pause,
 * resume and stop go to RecordService, and the home action launches MainActivity; every action
 * except stop first logs an analytics event. Afterwards it tries to collapse the notification
 * shade.
 */
package com.sylaren.soundrecord.recorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sylaren.soundrecord.MainActivity;

import java.lang.reflect.Method;

import unnamed.Analytics;
import unnamed.RecordAnalytics;

/**
 * @description 录制通知广播接收器，用来处理通知里的点击事件
 */
public final class RecordNotificationReceiver extends BroadcastReceiver {
    public final RecordAnalytics actionHandler = new RecordAnalytics();

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Nothing happens when the intent, action or context is null; an unrecognised action still
        // reaches the shade-collapse step below.
        if (intent != null && intent.getAction() != null && context != null) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "com.sylaren.soundrecord.RecordService.PauseRecord":
                        Analytics.logEvent("ClickRecordNotify", "PauseRecord");
                        RecordService.sendPause(context, true);
                        break;
                    case "com.sylaren.soundrecord.RecordService.ResumeRecord":
                        Analytics.logEvent("ClickRecordNotify", "ResumeRecord");
                        RecordService.sendResume(context);
                        break;
                    case "com.sylaren.soundrecord.RecordService.StopRecord":
                        RecordService.sendStop(context);
                        break;
                    case "com.sylaren.soundrecord.RecordService.EnterHome":
                        Analytics.logEvent("ClickRecordNotify", "EnterHome");
                        MainActivity.Launcher.startFrom(context, 0, 11);
                        break;
                }
            }

            //点击完关闭通知
            try {
                // Asks the system to close open dialogs and the shade. If the platform rejects
                // this broadcast with an exception, reflection on the status bar service is tried
                // instead.
                context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            } catch (Exception e) {
                Object object = context.getSystemService("statusbar");
                if (object != null) {
                    Method collapse = null;

                    try {
                        // Calls the non-public collapsePanels method by reflection; any failure is
                        // printed and not rethrown.
                        collapse = Class.forName("android.app.StatusBarManager").getMethod("collapsePanels");
                        collapse.setAccessible(true);
                        collapse.invoke(object);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
}
