package com.sylaren.soundrecord.services

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.sylaren.soundrecord.voiceedit.R
import unnamed.Analytics
import unnamed.BackupManager
import unnamed.CrashReporter
import unnamed.CrashReporterContainer
import unnamed.NetworkErrorHandler
import unnamed.NotificationCompatBuilder
import unnamed.UriResolver

/**
 * Runs backups in the foreground under notification id 119. The notification shows either backup
 * progress or the current network error.
 */
class DriveWorkService : Service() {
    var channelId: String? = null
    var notificationBuilder: NotificationCompatBuilder? = null
    lateinit var notificationManager: NotificationManager
    var notificationCreated = false

    /**
     * The channel and builder are created once, while title and progress are refreshed on every
     * call. Every call also re-posts the notification through startForeground.
     */
    fun updateNotification() {
        if (notificationBuilder == null) {
            notificationBuilder = if (Build.VERSION.SDK_INT >= 26) {
                if (channelId == null) {
                    val channelId =
                        "soundrecord." + "sync"
                    this.channelId = channelId
                    NotificationChannel(channelId, channelId, 2).apply {
                        description = "Backup."
                        notificationManager.createNotificationChannel(this)
                    }
                }
                val channelId2OrDefault = channelId ?: ""
                NotificationCompatBuilder(this, channelId2OrDefault)
            } else {
                NotificationCompatBuilder(this, null)
            }.apply {
                baseNotification.icon = R.drawable.fa
                setContentTitle(resources.getString(R.string.bf))
                // not auto-cancelled, ongoing
                setFlag(16, false)
                setFlag(2, true)
                baseNotification.`when` = System.currentTimeMillis()
            }
        }
        val currentNetworkError = BackupManager.getInstance().error.getValue()
        // A pending error takes precedence. The title becomes the error message and progress keeps
        // its last values.
        if (currentNetworkError != null) {
            notificationBuilder?.setContentTitle(NetworkErrorHandler.getErrorMessage(currentNetworkError))
        } else {
            notificationBuilder?.setContentTitle(resources.getString(R.string.bf))
            val value = BackupManager.getInstance().progress.getValue() as Int?
            val currentDownloadProgress = (if (value == null) 0 else value).toInt()
            val totalBackupCount = BackupManager.getInstance().tasks.size
            val builder = notificationBuilder
            if (builder != null) {
                builder.progress = currentDownloadProgress
                builder.progressMax = totalBackupCount
                builder.progressIndeterminate = false
            }
        }
        val notification = notificationBuilder?.build()
        try {
            startForeground(119, notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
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
        // A null intent or the killSelf extra takes the stop path below.
        if (intent != null && !intent.hasExtra("killSelf")) {
            // notificationCreated is true only for the first command after onCreate, which has
            // already posted the notification.
            if (!this.notificationCreated) {
                updateNotification()
            }
            this.notificationCreated = false
            // Once a command arrives the launch is complete, so stop() can go back to plain
            // stopService.
            launchPending = false
            updateNotification()
            when (intent.action) {
                "StartBackup" -> BackupManager.getInstance().startBackup()
                "UpdateBackupProgress" -> {
                    // progress was already refreshed by updateNotification()
                }
            }
            return 2
        }
        // Even when stopping, the notification is posted first unless onCreate has just done so.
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
        launchPending = false
    }

    object ServiceLauncher {
        @JvmStatic
        fun start(application: Application, action: String?) {
            // Set before the start request and cleared by onCreate or onStartCommand.
            launchPending = true
            val intent = Intent(application, DriveWorkService::class.java).apply {
                this.action = action
            }
            if (DriveWorkService.isRunning) {
                // While the service is running, startService is retried once. A second failure is
                // recorded and logged, not thrown.
                try {
                    application.startService(intent)
                } catch (e: Exception) {
                    try {
                        Analytics.logEvent("DriveWorkServiceError", "LaunchFailed")
                        application.startService(intent)
                        Analytics.logEvent("DriveWorkServiceError", "LaunchTrySuccess")
                    } catch (e2: Exception) {
                        try {
                            val container = CrashReporterContainer.getInstance()
                            val crashlytics = container.get(CrashReporter::class.java)
                                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
                            crashlytics.recordException(e2)
                        } catch (e3: Exception) {
                            e3.printStackTrace()
                        }
                        Analytics.logEvent("DriveWorkServiceError", "LaunchTryFailed")
                    }
                }
            } else {
                UriResolver.startServiceCompat(application, intent)
            }
            UriResolver.startServiceCompat(application, intent)
        }

        @JvmStatic
        fun stop(application: Application) {
            // On API 26+ with a start still pending, a killSelf command is sent instead of
            // stopService. The service then stops itself from onStartCommand after posting its
            // notification.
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
        /**
         * True from onCreate or onStartCommand until onDestroy.
         */
        @JvmField
        var isRunning = false

        @JvmField
        var launchPending = false
    }
}
