/*
 * Runs waveform decode jobs as a foreground service under notification id 109. onStartCommand
 * reads an action: ACTION_START_DECODING_SERVICE queues a DecodeTask for the given index on a
 * single-thread executor, so jobs run one at a time in arrival order, while
 * ACTION_STOP_DECODING_SERVICE or a null intent tears the service down. The notification is built
 * once from two RemoteViews and a per-API builder, and each update only swaps in a fresh content
 * intent carrying lastDecodeIndex. Clients bind through LocalBinder, and stopDecoding also resets
 * DecodeServiceManager and unbinds its connection.
 */
package com.sylaren.soundrecord.services

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import com.sylaren.soundrecord.DecodeNotifyTrampoline
import com.sylaren.soundrecord.MainActivity
import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.receiver.StopDecodeReceiver
import com.sylaren.soundrecord.voiceedit.R
import unnamed.DecodeListener
import unnamed.DecodeServiceManager
import unnamed.DecodeTask
import unnamed.NotificationBuilderCompat
import unnamed.ProcessingTaskRunner
import unnamed.RecordingDao
import unnamed.ShareUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DecodeService : Service() {
    @JvmField var smallRemoteViews: RemoteViews? = null
    @JvmField var bigRemoteViews: RemoteViews? = null
    lateinit var processingTasks: ExecutorService
    @JvmField var recordingTasks: ExecutorService? = null
    @JvmField var audioRepository: RecordingDao? = null
    var processingTaskRunner: ProcessingTaskRunner? = null
    /**
     * Set in onCreate, which already calls startForeground, so a later null intent skips a second
     * foreground start.
     */
    var foregroundStarted = false
    var channelId: String? = null
    @JvmField var notification: Notification? = null
    @JvmField var decodeCallback: DecodeListener? = null
    var notificationBuilder: NotificationBuilderCompat? = null
    lateinit var notificationManager: NotificationManager
    val localBinder = LocalBinder()

    /**
     * Creates the channel once and afterwards returns the cached id; it is called only from the
     * API 26+ branches, where NotificationChannel exists.
     */
    fun getOrCreateChannelId(): String? {
        val string = channelId
        if (string != null) {
            return string
        }
        val channelId =
            "soundrecord." + "wave"
        this.channelId = channelId
        // Importance 2 is NotificationManager.IMPORTANCE_LOW.
        NotificationChannel(channelId, channelId, 2).apply {
            description = "Calculation waveform."
            notificationManager.createNotificationChannel(this)
        }
        return this.channelId
    }

    fun updateNotification() {
        // Each RemoteViews is created and filled only on the first call; later calls reuse it, and
        // its click target R.id.dc gets the intent from createContentPendingIntent.
        if (this.smallRemoteViews == null) {
            RemoteViews(packageName, R.layout.cp).also { this.smallRemoteViews = it }.apply {
                setOnClickPendingIntent(
                    R.id.dc,
                    createContentPendingIntent(App.instance)
                )
            }
            val remoteViews = this.smallRemoteViews
            remoteViews?.setTextViewText(
                R.id.u1,
                this.resources.getString(R.string.iu)
            )
        }
        if (this.bigRemoteViews == null) {
            RemoteViews(packageName, R.layout.cq).also { this.bigRemoteViews = it }.apply {
                setOnClickPendingIntent(
                    R.id.dc,
                    createContentPendingIntent(App.instance)
                )
            }
            val remoteViews2 = this.bigRemoteViews
            remoteViews2?.setTextViewText(
                R.id.u1,
                this.resources.getString(R.string.iu)
            )
        }
        if (this.notificationBuilder == null) {
            // API 31 and up gets separate small and big layouts.
            if (Build.VERSION.SDK_INT >= 31) {
                val channelId = getOrCreateChannelId() ?: ""
                NotificationBuilderCompat(this, channelId).apply {
                    notification.icon = R.drawable.fa
                    setContentTitle(resources.getString(R.string.ae))
                    // not auto-cancelled, ongoing
                    setFlag(16, false)
                    setFlag(2, true)
                    notification.`when` = System.currentTimeMillis()
                    notification.contentView = this@DecodeService.smallRemoteViews
                    notification.bigContentView = this@DecodeService.bigRemoteViews
                    this@DecodeService.notificationBuilder = this
                }
            } else if (Build.VERSION.SDK_INT < 26) {
                NotificationBuilderCompat(this, null)
                    .also { this.notificationBuilder = it }.apply {
                        notification.icon = R.drawable.fa
                        setContentTitle(resources.getString(R.string.ae))
                        setFlag(16, false)
                        setFlag(2, true)
                        notification.`when` = System.currentTimeMillis()
                        notification.contentView = this@DecodeService.smallRemoteViews
                    }
            } else {
                val channelId2 = getOrCreateChannelId() ?: ""
                NotificationBuilderCompat(this, channelId2).apply {
                    notification.icon = R.drawable.fa
                    setContentTitle(resources.getString(R.string.ae))
                    setFlag(16, false)
                    setFlag(2, true)
                    notification.`when` = System.currentTimeMillis()
                    notification.contentView = this@DecodeService.smallRemoteViews
                    notification.bigContentView = this@DecodeService.smallRemoteViews
                    this@DecodeService.notificationBuilder = this
                }
            }
        }
        // Rebuilt on every call, so the notification opens MainActivity with whatever
        // lastDecodeIndex holds at that moment.
        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("ShowSelectedPageDefault", 1)
            putExtra("LaunchFrom", 1)
            putExtra("ClickWaveProcessingBean", lastDecodeIndex)
        }
        // The request code is a random value from 0 to 9998, so a new intent usually does not
        // match a PendingIntent created earlier.
        val activity: PendingIntent = PendingIntent.getActivity(
            this,
            (Math.random() * 9999).toInt(),
            intent,
            ShareUtils.getPendingIntentFlags()
        )
        val notificationBuilder = this.notificationBuilder
        if (notificationBuilder != null) {
            notificationBuilder.contentIntent = activity
        }
        // Stays null if no builder was made; startForeground callers then receive a null
        // notification.
        this.notification = notificationBuilder?.build()
    }

    /**
     * Order: leave foreground and remove the notification, stop the service, reset the manager,
     * then unbind it if DecodeServiceManager records a binding.
     */
    fun stopDecoding() {
        stopForeground(true)
        stopSelf()
        DecodeServiceManager.singleton.getInstance().reset()
        if (DecodeServiceManager.bound) {
            try {
                // Unbind failures are only printed; the bound flag is cleared either way so no
                // second unbind is tried.
                App.instance.unbindService(DecodeServiceManager.connection)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            DecodeServiceManager.bound = false
        }
    }

    override fun onCreate() {
        // notificationManager must be set before updateNotification, because channel creation uses
        // it.
        this.notificationManager = getSystemService("notification") as NotificationManager
        this.foregroundStarted = true
        updateNotification()
        try {
            // A failing startForeground is only printed and creation goes on.
            startForeground(109, this.notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onCreate()
        // Both executors use one named thread each, so tasks queued on one of them never overlap.
        this.processingTasks = Executors.newSingleThreadExecutor { Thread(it, "ProcessingTasks") }
        this.recordingTasks = Executors.newSingleThreadExecutor { Thread(it, "RecordingTasks") }
        this.audioRepository = App.injector.getRepository()
        this.processingTaskRunner = ProcessingTaskRunner(this.processingTasks)
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown lets already queued tasks finish but rejects new ones.
        this.processingTasks.shutdown()
        this.recordingTasks?.shutdown()
        stopForeground(true)
        this.notification = null
        try {
            val systemService = getSystemService("notification")
            (systemService as NotificationManager).cancel(109)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent still gets the service into foreground if needed, then stops it at once.
        if (intent == null) {
            if (!this.foregroundStarted) {
                updateNotification()
                try {
                    startForeground(109, this.notification)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            stopDecoding()
            // 2 is START_NOT_STICKY: the system does not recreate the service after killing it.
            return 2
        }
        val action = intent.action ?: ""
        // Every command refreshes the notification and calls startForeground again before handling
        // the action.
        updateNotification()
        try {
            startForeground(109, this.notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (action.length > 0) {
            if (action == "ACTION_START_DECODING_SERVICE") {
                if (intent.hasExtra("key_decode_info")) {
                    val intExtra = intent.getIntExtra("key_decode_info", -1)
                    // A missing extra reads as -1, so only indexes of 0 or more reach
                    // lastDecodeIndex and the executor.
                    if (intExtra >= 0) {
                        lastDecodeIndex = intExtra
                        this.processingTasks.execute(DecodeTask(this, intExtra))
                    }
                }
            } else if (action == "ACTION_STOP_DECODING_SERVICE") {
                stopDecoding()
            }
        }
        return 2
    }

    override fun onBind(intent: Intent): IBinder {
        return this.localBinder
    }

    /**
     * Gives bound clients the service instance itself, which is only valid within this process.
     */
    inner class LocalBinder : Binder() {
        fun getService(): DecodeService = this@DecodeService
    }

    companion object {
        /**
         * Shared by every instance of the service and read into the notification intent; -1 until
         * a decode with a valid index starts.
         */
        @JvmField
        var lastDecodeIndex = -1

        @JvmStatic
        fun createContentPendingIntent(application: Application): PendingIntent {
            val pendingIntentFlag = ShareUtils.getPendingIntentFlags()
            return if (android.os.Build.VERSION.SDK_INT >= 31) {
                val intent = Intent(application, DecodeNotifyTrampoline::class.java)
                val pendingIntent: PendingIntent = PendingIntent.getActivity(
                    application,
                    (Math.random() * 9999).toInt(),
                    intent,
                    pendingIntentFlag
                )
                pendingIntent
            } else {
                val intent = Intent(application, StopDecodeReceiver::class.java)
                val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
                    application,
                    (Math.random() * 9999).toInt(),
                    intent,
                    pendingIntentFlag
                )
                pendingIntent
            }
        }
    }
}
