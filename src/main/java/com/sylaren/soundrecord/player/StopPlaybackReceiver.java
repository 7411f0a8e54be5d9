/*
 * Handles playback notification broadcasts: the pause action pauses through PlaybackHelper, the
 * close action closes the record service, and every broadcast with a context, including one with
 * an unknown action, then collapses the notification shade.
 */
package com.sylaren.soundrecord.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Method;

import unnamed.PlaybackHelper;
import kotlin.jvm.internal.Intrinsics;

public final class StopPlaybackReceiver extends BroadcastReceiver {

    public final PlaybackHelper helper = new PlaybackHelper();

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null) {
            return;
        }

        // A null intent or action becomes an empty string, which matches neither action but still
        // collapses the shade.
        String action = intent != null ? intent.getAction() : null;
        if (action == null) {
            action = "";
        }

        boolean pause = Intrinsics.areEqual(action, "com.sylaren.soundrecord.RecordService.ACTION_PAUSE_PLAYBACK");
        if (pause) {
            PlaybackHelper.pausePlayback();
        } else if (Intrinsics.areEqual(action, "com.sylaren.soundrecord.RecordService.ACTION_CLOSE")) {
            PlaybackHelper.closeRecordService(context);
        }

        // Collapse the notification shade; fall back to StatusBarManager when the broadcast is refused
        try {
            Intent closeIntent = new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS");
            context.sendBroadcast(closeIntent);
        } catch (Exception e) {
            // Without a statusbar service nothing more happens; reflection failures are only
            // printed.
            Object statusBarService = context.getSystemService("statusbar");
            if (statusBarService != null) {
                try {
                    Class<?> cls = Class.forName("android.app.StatusBarManager");
                    Method collapsePanels = cls.getMethod("collapsePanels");
                    collapsePanels.setAccessible(true);
                    collapsePanels.invoke(statusBarService);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
