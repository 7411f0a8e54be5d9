/*
 * Reacts to connectivity broadcasts by tracking the current network type in static fields. A
 * change to type 3 or 4 starts an automatic backup and refreshes the ad config from the user
 * token. A change to type 0 or 4 also asks BackupManager to resume backup. Repeated broadcasts are
 * filtered by a yyMMddHHmmss stamp, and both the backup start and the ad refresh are throttled by
 * wall-clock gaps. NetworkState exposes the last seen type and can refresh it at most once per
 * second.
 */
package com.sylaren.soundrecord.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.services.DriveWorkService;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.Analytics;
import unnamed.AdConfig;
import unnamed.AdManager;
import unnamed.BackupManager;
import unnamed.GoogleDriveSession;
import unnamed.TimeFormat;
import kotlin.jvm.internal.Intrinsics;

public final class NetWorkReceiver extends BroadcastReceiver {

    /**
     * Per-instance throttle for notifyNetworkChanged, seeded with the time this receiver was
     * created.
     */
    public long lastCheckTime = System.currentTimeMillis();
    /**
     * Static stamps of the last switch to type 3, type 4 and no network, kept in yyMMddHHmmss form
     * and shared across receiver instances.
     */
    public static long lastThirdGenTime;
    public static long lastFourthGenTime;
    public static long lastOfflineTime;
    /**
     * Type 0 means no network; the field starts at 0 until a broadcast or refreshNetworkType sets
     * it.
     */
    public static int lastNetworkType;
    public static long lastTypeRefreshTime;

    public long lastBackupTime = System.currentTimeMillis();

    /**
     * Returns early when backup is disabled or already running, when no Drive account is signed
     * in, or when canStartMore is true. Otherwise it launches DriveWorkService with StartBackup,
     * at most once per 2 seconds; because of Math.abs, a clock set back by more than 2 s also
     * counts as a gap.
     */
    public final void startAutoBackup() {
        if (BackupManager.provider.getInstance().backupDisabled || BackupManager.provider.getInstance().running) {
            return;
        }
        if (!GoogleDriveSession.getInstance().isSignedIn()) {
            return;
        }
        if (BackupManager.provider.getInstance().canStartMore()) {
            return;
        }
        long now = System.currentTimeMillis();
        if (Math.abs(now - lastBackupTime) > 2000L) {
            lastBackupTime = now;
            DriveWorkService.ServiceLauncher.start(App.ServiceLocator.getApplication(), "StartBackup");
        }
    }

    /**
     * Skips when the token is empty; otherwise it replaces the AdManager config with one built
     * from the token, at most once per second for this instance.
     */
    public final void notifyNetworkChanged() {
        String token = Analytics.getUserToken();
        if (token.length() == 0) {
            return;
        }
        long now = System.currentTimeMillis();

        if (Math.abs(now - lastCheckTime) > 1000L) {
            AdManager.companion.getInstance().adConfig = new AdConfig(token);
            lastCheckTime = now;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // areEqual accepts a null intent or a null action and simply returns false.
        if (!Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.net.conn.CONNECTIVITY_CHANGE")) return;
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
        String time = sdf.format(new Date());
        // A 12-digit yyMMddHHmmss number fits in a long and has one-second resolution.
        long timeMill = Long.parseLong(time);
        // ignore repeated broadcasts within the same second
        if (timeMill == lastThirdGenTime || timeMill == lastFourthGenTime || timeMill == lastOfflineTime) {
            return;
        }

        int type = TimeFormat.getNetworkType(context);

        // Only a transition counts. For example, a type 4 broadcast after type 3 stores the stamp,
        // resumes backup and falls through to the backup start and ad refresh. A type 3 transition
        // skips the resume. A type 0 transition resumes backup and returns. A repeat of the same
        // type, or any other type, returns without updating lastNetworkType.
        if (type == 3 && lastNetworkType != 3) {
            lastThirdGenTime = timeMill;
            lastNetworkType = type;
        } else if (type == 4 && lastNetworkType != 4) {
            lastFourthGenTime = timeMill;
            lastNetworkType = type;
            BackupManager.provider.getInstance().resumeBackup();
        } else {
            if (type == 0 && lastNetworkType != 0) {
                lastOfflineTime = timeMill;
                lastNetworkType = type;
                BackupManager.provider.getInstance().resumeBackup();
            }
            return;
        }
        startAutoBackup();
        notifyNetworkChanged();
    }

    public static final class NetworkState {

        /** Any network at all (type 0 is none). */
        public static boolean isConnected() {
            return NetWorkReceiver.lastNetworkType != 0;
        }

        /**
         * Only types 3 and 4 count as fast.
         */
        public static boolean isFastNetwork() {
            int type = NetWorkReceiver.lastNetworkType;
            return type == 3 || type == 4;
        }

        /**
         * Re-reads the type through the application context unless the last refresh was less than
         * a second ago. Unlike onReceive, it stores any type and touches no change stamps.
         */
        public static void refreshNetworkType() {
            long now = System.currentTimeMillis();
            long diff = Math.abs(now - NetWorkReceiver.lastTypeRefreshTime);

            if (diff < 1000L) {
                return;
            }

            int type = TimeFormat.getNetworkType(App.ServiceLocator.getApplication());
            NetWorkReceiver.lastNetworkType = type;
            NetWorkReceiver.lastTypeRefreshTime = now;
        }
    }
}
