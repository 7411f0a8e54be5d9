/*
 * Keeps a foreground notification (id 119) up while BackupManager runs a backup, showing either
 * its current error message or a progress bar. ServiceLauncher starts the service with an action,
 * where StartBackup kicks off the backup and UpdateBackupProgress only redraws the notification,
 * and it stops the service too. The companion flags tie both sides together: isRunning tracks
 * whether the service is alive and picks plain startService while it is, and launchPending marks a
 * start request the service has not handled yet, so stop sends a killSelf intent that lets the
 * service reach startForeground before stopping instead of calling stopService.
 */
package com.sylaren.soundrecord.services

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sylaren.soundrecord.voiceedit.R
import unnamed.Analytics
import unnamed.BackupManager
import unnamed.NetworkErrorHandler

class DriveWorkService : Service() {
    var channelId: String? = null
    var notificationBuilder: NotificationCompat.Builder? = null
    lateinit var notificationManager: NotificationManager
    /**
     * True from onCreate until the first command, so that command skips a second
     * updateNotification.
     */
    var notificationCreated = false

    fun updateNotification() {
        // The builder is created once; later calls only change its title and progress.
        if (notificationBuilder == null) {
            notificationBuilder = if (Build.VERSION.SDK_INT >= 26) {
                if (channelId == null) {
                    val channelId =
                        "soundrecord." + "sync"
                    this.channelId = channelId
                    // Importance 2 is NotificationManager.IMPORTANCE_LOW; the channel is created
                    // only the first time.
                    NotificationChannel(channelId, channelId, 2).apply {
                        description = "Backup."
                        notificationManager.createNotificationChannel(this)
                    }
                }
                val channelId2OrDefault = channelId ?: ""
                NotificationCompat.Builder(this, channelId2OrDefault)
            } else {
                NotificationCompat.Builder(this)
            }.apply {
                setSmallIcon(R.drawable.fa)
                setContentTitle(resources.getString(R.string.bf))
                // not auto-cancelled, ongoing
                setAutoCancel(false)
                setOngoing(true)
                setWhen(System.currentTimeMillis())
            }
        }
        // A pending BackupManager error replaces the title and leaves the progress bar as it was.
        val currentNetworkError = BackupManager.provider.getInstance().errorEvent.getValue()
        if (currentNetworkError != null) {
            notificationBuilder?.setContentTitle(NetworkErrorHandler.ErrorMessageResolver.resolveMessage(currentNetworkError))
        } else {
            notificationBuilder?.setContentTitle(resources.getString(R.string.bf))
            // The bar runs from 0 to the count of items in this run (pendingCountLiveData: waiting,
            // done, failed and the current one) and stands at the count already uploaded.
            val value = BackupManager.provider.getInstance().pendingCountLiveData.getValue() as Int?
            val currentDownloadProgress = (if (value == null) 0 else value).toInt()
            val totalBackupCount = BackupManager.provider.getInstance().pendingBackupRetryList.size
            val builder = notificationBuilder
            if (builder != null) {
                // setProgress takes the maximum first, so here the live pending count is the
                // maximum and the retry-list size the position, e.g. count 5 and list size 2 give
                // max 5, progress 2.
                builder.setProgress(currentDownloadProgress, totalBackupCount, false)
            }
        }
        val notification = notificationBuilder?.build()
        try {
            // Every update also calls startForeground, which keeps the service in foreground after
            // each start request; failures are only printed.
            startForeground(119, notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Cleared before teardown so the next ServiceLauncher.start uses startForegroundService.
        isRunning = false
        super.onDestroy()
        try {
            val systemService = getSystemService("notification")
            (systemService as NotificationManager).cancel(119)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        stopForeground(true)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        isRunning = true
        // An intent with killSelf, or a null intent, takes the stop path below.
        if (intent != null && !intent.hasExtra("killSelf")) {
            if (!this.notificationCreated) {
                updateNotification()
            }
            // After the first command every later one calls updateNotification twice, once here
            // when the flag is false and once below.
            this.notificationCreated = false
            launchPending = false
            updateNotification()
            when (intent.action) {
                "StartBackup" -> BackupManager.provider.getInstance().startBackup()
                "UpdateBackupProgress" -> {
                    // progress was already refreshed by updateNotification()
                }
            }
            return 2
        }
        // On the stop path startForeground still runs if needed, which a startForegroundService
        // request requires before the service may stop.
        if (!this.notificationCreated) {
            updateNotification()
        }
        launchPending = false
        stopForeground(true)
        stopSelf()
        return 2
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        isRunning = true
        this.notificationCreated = true
        this.notificationManager = getSystemService("notification") as NotificationManager
        updateNotification()
        super.onCreate()
        // Clears the pending mark only after onCreate has shown the notification.
        launchPending = false
    }

    object ServiceLauncher {
        @JvmStatic
        fun start(application: Application, action: String?) {
            // Marked before the request is sent, so a stop arriving before onCreate sees it.
            launchPending = true
            val intent = Intent(application, DriveWorkService::class.java).apply {
                this.action = action
            }
            // While the service already runs, a plain startService is used; a failure is retried
            // once and logged to analytics.
            if (DriveWorkService.isRunning) {
                try {
                    application.startService(intent)
                } catch (e: Exception) {
                    try {
                        Analytics.logEvent("DriveWorkServiceError", "LaunchFailed")
                        application.startService(intent)
                        Analytics.logEvent("DriveWorkServiceError", "LaunchTrySuccess")
                    } catch (e2: Exception) {
                        // A second failure is sent to Crashlytics; if that lookup fails too it is
                        // only printed.
                        try {
                            val container = FirebaseApp.getInstance()
                            val crashlytics = container.get(FirebaseCrashlytics::class.java)
                                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
                            crashlytics.recordException(e2)
                        } catch (e3: Exception) {
                            e3.printStackTrace()
                        }
                        Analytics.logEvent("DriveWorkServiceError", "LaunchTryFailed")
                    }
                }
            } else {
                ContextCompat.startForegroundService(application, intent)
            }
            ContextCompat.startForegroundService(application, intent)
        }

        @JvmStatic
        fun stop(application: Application) {
            // While a launch is still pending on API 26 and up, a killSelf intent is sent so the
            // service reaches startForeground before stopping itself.
            if (Build.VERSION.SDK_INT >= 26 && DriveWorkService.launchPending) {
                Analytics.logEvent("DriveWorkServiceError", "WaitServiceCreate")
                val intent = Intent(application, DriveWorkService::class.java).apply {
                    putExtra("killSelf", 1)
                }
                application.startService(intent)
            } else {
                application.stopService(Intent(application, DriveWorkService::class.java))
            }
        }
    }

    companion object {
        @JvmField
        var isRunning = false

        /**
         * Set by ServiceLauncher.start and cleared by onCreate or onStartCommand.
         */
        @JvmField
        var launchPending = false
    }
}
