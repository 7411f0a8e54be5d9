/*
 * Presents the background-recording guide as one step of DialogQueue. canShow either refuses,
 * confirms a dialog already on screen, or builds, shows and logs a new AlertDialog. Its positive
 * button runs openSettings, which picks a settings screen by API level and falls back to the app's
 * details page when starting it throws.
 */
package com.sylaren.soundrecord;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;

import unnamed.Analytics;
import unnamed.DialogQueue;
import unnamed.DialogQueueDismissListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the background-recording guide on MainActivity when its tag comes up in DialogQueue and
 * nothing is recording. "Settings" opens the battery optimisation settings.
 */
public final class BackgroundGuideRunner extends DialogQueue.PresenterBase {
    public final MainActivity activity;

    public BackgroundGuideRunner(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean canShow(final String tag) {
        final MainActivity host = activity;
        // The first check to fail returns false. When the queue's current tag already equals
        // dialogTag, canShow returns true without building a second dialog.
        if (host.isFinishing() || !Intrinsics.areEqual(tag, dialogTag) || RecordSettings.getInstance().isRecording()) {
            return false;
        }
        // Already the dialog on screen.
        if (Intrinsics.areEqual(dialogTag, DialogQueue.Companion.getInstance().currentTag)) {
            return true;
        }
        // The negative button has no listener, so it only closes the dialog. Either button closes
        // the dialog, and the dismiss listener runs in both cases.
        AlertDialog dialog = new AlertDialog.Builder(host)
                .setTitle(R.string.main_background_guide_title)
                .setMessage(R.string.main_background_guide_message)
                .setPositiveButton(R.string.main_open_settings, (d, which) -> openSettings(host))
                .setNegativeButton(R.string.kt, null)
                .create();
        dialog.setOnDismissListener(new DialogQueueDismissListener(host));
        dialog.show();
        Analytics.logEvent("PV", "BackgroundRecordGuideDialog");
        return true;
    }

    private static void openSettings(MainActivity host) {
        Analytics.logEvent("BackgroundRecordGuideDialog", "OpenSettings");
        Intent intent;
        // ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS exists from API 23 on. Older systems go
        // straight to the app's details page.
        if (Build.VERSION.SDK_INT >= 23) {
            intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", host.getPackageName(), null));
        }
        // If starting the details page also throws, the error is only printed and no screen opens.
        try {
            host.startActivity(intent);
        } catch (Exception e) {
            // Some devices have no battery optimisation screen: the app's details page instead.
            try {
                host.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", host.getPackageName(), null)));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
