/*
 * Runs recording as an Android service that accepts action intents, drives the shared
 * AudioRecorder singleton through start, pause, resume and stop, and keeps an ongoing foreground
 * notification in step with it. Callers go through the companion's send and dispatch helpers,
 * which log analytics and start the service with an action; onStartCommand passes each action to
 * handleIntent. handleIntent changes recorder and settings state and refreshes the notification.
 * The recordListener registered in onCreate pushes recorder events back into updateNotification on
 * a single worker thread. State is shared through singletons (AudioRecorder, RecordSettings,
 * RecordStorage) and the companion's params, so recorder.settings and RecordService.params are the
 * same object once a recording starts.
 */
package com.sylaren.soundrecord.recorder

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sylaren.soundrecord.OutOfSpaceActivity
import com.sylaren.soundrecord.RecordNotifyTrampoline
import com.sylaren.soundrecord.RequireRecordActivity
import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.voiceedit.R
import com.sylaren.soundrecord.widget.RecordingPitchView
import unnamed.AppFileCache
import unnamed.Analytics
import unnamed.AacEncoder
import unnamed.ContentHelper
import unnamed.DocumentTree
import unnamed.DurationFormatter
import unnamed.FileUtils
import unnamed.MediaFileUtils
import unnamed.NotificationBuilderCompat
import androidx.lifecycle.MutableLiveData
import unnamed.PermissionHelper
import unnamed.PhoneStateCallbackHolder
import unnamed.RecordAnalytics
import unnamed.RecordEventListener
import unnamed.RecordStorage
import unnamed.ShareUtils
import unnamed.StorageCheckRunnable
import unnamed.ToastUtils
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Started with action intents and also bindable. Its notification fields, wake lock and call
 * monitor live only between onCreate and onDestroy, and onDestroy clears them.
 */
class RecordService : Service() {

    /**
     * Returned from onBind so bound clients can reach this instance directly through
     * RecordBinder.outer.
     */
    val binder = RecordBinder()

    /**
     * Becomes true after the first updateNotification call. After that, updates only re-post the
     * notification and never call startForeground again. The recorder listener also checks it and
     * drops events until it is set.
     */
    @JvmField var foreground = false
    /**
     * Cached channel id, filled lazily by ensureNotificationChannel.
     */
    var channelId: String? = null

    /**
     * Created lazily by listenForCalls and released in onDestroy.
     */
    var callStateMonitor: PhoneStateCallbackHolder? = null
    /**
     * The two RemoteViews are built once by updateNotification with their click intents and then
     * only have their text and visibility changed. They are nulled in onDestroy so a new instance
     * rebuilds them.
     */
    var compactViews: RemoteViews? = null
    var expandedViews: RemoteViews? = null
    /**
     * Built once and reused for every later notify or startForeground call. Because RemoteViews
     * are mutable, changes to the views reach it when it is re-posted.
     */
    var notification: Notification? = null

    /**
     * Wall-clock time of the last amplitude-driven notification refresh, used for the 500 ms
     * throttle in onAmplitude.
     */
    var lastUpdateTime: Long = 0
    var wakeLock: PowerManager.WakeLock? = null

    /**
     * A single thread with an unbounded queue, so notification updates and storage checks run one
     * at a time in submission order, never on the caller's thread. allowCoreThreadTimeOut lets the
     * lone thread die after 15 s idle; the next task creates a new one.
     */
    val executor = ThreadPoolExecutor(
        1, 1, 15L, TimeUnit.SECONDS, LinkedBlockingQueue(Int.MAX_VALUE),
        Executors.defaultThreadFactory()
    ).apply {
        allowCoreThreadTimeOut(true)
    }

    /**
     * Set by onCreate, which already posts a notification. The first intent after creation then
     * skips a second post, and every later intent refreshes the notification before it is handled.
     */
    var created = false
    var powerManager: PowerManager? = null

    /**
     * Entry point for every action from onStartCommand. It first refreshes the notification to
     * match the incoming action, except right after onCreate, then dispatches on the action
     * string. Actions not listed below are ignored once the notification has been refreshed.
     */
    fun handleIntent(intent: Intent) {
        if (!created) {
            updateNotification(AudioRecorder.getInstance().lastTimestamp, intent.action)
        }
        created = false
        // Each branch reads and writes the AudioRecorder and RecordSettings singletons, so the
        // order of steps inside a branch matters more than which thread calls this.
        when (intent.action) {
            "com.sylaren.soundrecord.RecordService.StartRecord" -> {
                // Works out where the recording goes. With a storage location configured, a
                // content Uri is created and resolved to a file path. Without one, or when no Uri
                // can be created, inputUri is null and the default path is used.
                val hasUri = RecordStorage.hasStoragePath()
                val path = RecordStorage.getInstance().buildRecordFilePath()
                var outputFileName: String? = path
                val inputUri = if (hasUri) {
                    Analytics.report("InitStoragePath", "Init")
                    // The let result becomes inputUri: null means record straight to a file, and a
                    // Uri means record into the document that Uri names.
                    RecordStorage.getInstance().createRecordUri()?.let {
                        // First attempt resolves the media Uri to a path; the retry uses the
                        // document form of the same Uri.
                        outputFileName = ContentHelper.getMediaFilePath(
                            this@RecordService, it, !MediaFileUtils.isVideoPath(path)
                        )
                        if (TextUtils.isEmpty(outputFileName)) {
                            Analytics.report("InitStoragePath", "InitRetry")
                            outputFileName = ContentHelper.getMediaFilePath(
                                this@RecordService, DocumentTree.toDocumentUri(it),
                                !MediaFileUtils.isVideoPath(path)
                            )
                            // Both lookups failed. The Uri text and device info are reported
                            // before falling back below.
                            if (TextUtils.isEmpty(outputFileName)) {
                                Analytics.report("InitStoragePath", "InitRetryFailed")
                                var device = it.toString()
                                Analytics.report("InitStoragePathFail", device)
                                device = RecordSettings.getInstance().getDeviceInfo()
                                Analytics.report("InitStorageFailDevice", device)
                            }
                        }
                        // Three outcomes. If the resolved path equals the default path, inputUri
                        // is dropped and the file is written directly. If a different path was
                        // resolved, the Uri is kept. If nothing resolved, the default path is kept
                        // as the file name but the Uri is still used for output.
                        if (!TextUtils.isEmpty(outputFileName)) {
                            if (outputFileName == path) {
                                Analytics.report("InitStoragePath", "InitWithDefault")
                                null
                            } else {
                                Analytics.report("InitStoragePath", "InitSuccess")
                                it
                            }
                        } else {
                            outputFileName = path
                            it
                        }
                    }
                } else {
                    null
                }
                // Per-recording flags are reset before the recorder is touched.
                // outOfSpaceNotified, for example, limits the OutOfSpace screen to one launch per
                // recording.
                RecordService.params.filePath = path
                OutOfSpaceActivity.isShowing = false
                RecordSettings.getInstance().lowSpaceWarned = false
                RecordSettings.getInstance().outOfSpaceNotified = false
                RecordSettings.getInstance().retryLimit = 1
                // The stop callback and the shared params are attached to the recorder on each
                // start request, even one that the state check below rejects.
                AudioRecorder.getInstance().recordListener = ServiceStopCallback(this)
                RecordSettings.getInstance().debugLoaded = false
                val recorder = AudioRecorder.getInstance()
                recorder.settings = RecordService.params
                // Clears the static waveform buffer and scroll state so the pitch view starts
                // empty for the new recording.
                RecordingPitchView.pitchValues.clear()
                RecordingPitchView.currentTime = 0L
                RecordingPitchView.scrollPixels = 0.0f
                RecordingPitchView.trimmedCount = 0L
                RecordingPitchView.scrollOffset = 0L
                // recorder.settings was just set to RecordService.params, so these writes also
                // change the companion's shared config.
                val settings = recorder.settings
                settings.lastCheckTime = 0
                settings.state = RecordSettings.getInstance().getChannelCount()
                settings.sampleRate = RecordSettings.getInstance().getSampleRate()
                settings.format = RecordSettings.getInstance().getFormat()
                settings.bitRate = RecordSettings.getInstance().getBitrate()
                settings.channelCount = RecordSettings.getInstance().getMaxCount()
                // A return@startBlock skips the rest of the start sequence, but the wake lock and
                // call-listener steps after the block still run.
                run startBlock@{
                    // Only an idle, stopped or finished recorder is started; a start request
                    // during recording or pause changes nothing here.
                    if (recorder.recordState
                        == AudioRecorder.RecordState.IDLE || recorder.recordState
                        == AudioRecorder.RecordState.STOP || recorder.recordState
                        == AudioRecorder.RecordState.FINISH
                    ) {
                        // -90 and -91 record through a media projection
                        var success = !(settings.state != -90
                                && settings.state != -91)
                        // A projection from an earlier session is stopped and dropped first, and a
                        // fresh one is built from the saved permission intent. If that fails, the
                        // intent is cleared so a later start does not retry it.
                        if (success) {
                            if (settings.mediaProjection != null) {
                                try {
                                    settings.mediaProjection!!.stop()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                settings.mediaProjection = null
                            }
                            success = false
                            if (settings.projectionIntent != null) {
                                val mpm = App.instance.getSystemService(Context.MEDIA_PROJECTION_SERVICE)
                                        as MediaProjectionManager
                                try {
                                    settings.mediaProjection =
                                        mpm.getMediaProjection(Activity.RESULT_OK, settings.projectionIntent!!)
                                    success = true
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    try {
                                        FirebaseCrashlytics.getInstance().recordException(e)
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                    }

                                    settings.projectionIntent = null
                                }

                            }
                            // No usable projection. If the recorder is already marked ready it
                            // fails with a message; otherwise it fails silently and the screen
                            // that asks for permission is opened. Both paths set ready to true, so
                            // only the first failure opens that screen.
                            if (!success) {
                                if (recorder.ready) {
                                    recorder.fail(App.instance.getString(R.string.ix))
                                } else {
                                    recorder.fail("")
                                    RequireRecordActivity.Launcher.start(App.instance)
                                }
                                recorder.ready = true
                                return@startBlock
                            }
                        }
                        // outputFile always holds a filesystem path; inputUri, when present, is
                        // replaced by its document-Uri form.
                        recorder.outputFile = File(outputFileName)
                        recorder.inputUri = inputUri
                        if (inputUri != null) {
                            recorder.inputUri = DocumentTree.toDocumentUri(inputUri)
                        }
                        val recordSettings = RecordSettings.getInstance()
                        recordSettings.outputPath = outputFileName
                        recordSettings.tagList?.clear()
                        // Recording starts on a new RecordThread, which the recorder keeps so it
                        // can manage the thread later.
                        val recordThread = recorder.RecordThread()
                        recorder.recordThread = recordThread
                        recordThread.start()
                        App.injector
                        // Counts recordings that actually started; rejected requests and
                        // projection failures return before this line.
                        RecordStorage.getInstance().fileCount++
                        if (recorder.inputUri != null) {
                            // When output goes through a Uri into a folder whose name starts with
                            // a dot, the Uri is recorded with its resolved path in AppFileCache.
                            // For example, a file under ".rec/" is added and one under "Music/" is
                            // not.
                            val filename = recorder.outputFile
                            var dir = false
                            if (filename != null) {
                                val tempFile = filename.parentFile
                                if (tempFile != null) {
                                    dir = tempFile.name.startsWith(".")
                                }
                            }
                            if (dir) {
                                AppFileCache.getInstance().addEntry(recorder.inputUri, outputFileName)
                            }
                        }
                    }
                }
                // The screen wake lock follows the notify setting while recording. Call monitoring
                // is then switched on or off according to debug mode.
                setWakeLockHeld(RecordSettings.getInstance().isNotifyEnabled())
                listenForCalls()
            }
            "com.sylaren.soundrecord.RecordService.PauseRecord" -> {
                // Pause only acts from RECORDING. From PAUSE it skips straight to the analytics
                // report, and from any other state it returns with no report. The wake lock is
                // released in every case.
                val recorder = AudioRecorder.getInstance()
                run pauseBlock@{
                    if (recorder.recordState != AudioRecorder.RecordState.RECORDING) {
                        if (recorder.recordState != AudioRecorder.RecordState.PAUSE) {
                            return@pauseBlock
                        }
                    } else {
                        // Pauses the session in amrRecorder, if there is one. Pausing needs API 24
                        // or higher, a running session and a released flag that is still false;
                        // the flag then marks it paused.
                        val session = recorder.amrRecorder
                        var paused: Boolean
                        if (session != null) {
                            if (session.running.get()) {
                                if (Build.VERSION.SDK_INT >= 24) {
                                    val isPaused = session.released
                                    if (!isPaused.get()) {
                                        paused = try {
                                            session.recorder.pause()
                                            // Banks the elapsed time: startTime 10000, now 13500
                                            // and lastTimestamp 2000 give 5500 ms. startTime is
                                            // then zeroed until resume sets it again.
                                            session.lastTimestamp =
                                                System.currentTimeMillis() - session.startTime + session.lastTimestamp
                                            session.handler.removeCallbacksAndMessages(null)
                                            session.startTime = 0L
                                            isPaused.set(true)
                                            true
                                        } catch (e: IllegalStateException) {
                                            false
                                        }
                                    } else {
                                        paused = false
                                    }
                                } else {
                                    // Below API 24 pausing cannot be done here, so a toast is
                                    // shown and QueryState is sent to put the notification back to
                                    // the current state.
                                    ToastUtils.show(App.instance, R.string.hu)
                                    dispatchAction(App.instance, "com.sylaren.soundrecord.RecordService.QueryState")
                                    paused = false
                                }
                            } else {
                                paused = false
                            }
                        } else {
                            // With no amrRecorder, the M4A part below decides, or the pause goes
                            // ahead if there is neither.
                            paused = true
                        }
                        // The M4A result replaces the earlier one. An M4A recorder already marked
                        // paused stops the pause, and any other M4A recorder lets it go ahead even
                        // if its encoder is null.
                        val encodingRecorder = recorder.m4aRecorder
                        if (encodingRecorder != null) {
                            if (encodingRecorder.paused) {
                                paused = false
                            } else {
                                val capture = encodingRecorder.encoder
                                if (capture != null) {
                                    val thread = capture as AacEncoder
                                    // The flags are set under the encoder's lock, and notifyAll
                                    // wakes any thread waiting on that lock so it sees the
                                    // request. The pause time is stored in microseconds from
                                    // System.nanoTime.
                                    synchronized(thread.lock) {
                                        if (thread.recording && !thread.finished) {
                                            thread.stopRequested = true
                                            thread.pauseTimeUs = System.nanoTime() / 1000L
                                            (thread.lock as java.lang.Object).notifyAll()
                                        }
                                    }
                                    try {
                                        thread.handler.removeCallbacksAndMessages(null)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        try {
                                            FirebaseCrashlytics.getInstance().recordException(e)
                                        } catch (ex: Exception) {
                                            ex.printStackTrace()
                                        }
                                    }
                                }
                                paused = true
                            }
                        }
                        // Nothing was paused, so recorder state, timer and listeners are left as
                        // they were.
                        if (!paused) {
                            return@pauseBlock
                        }
                        recorder.recordState = AudioRecorder.RecordState.PAUSE
                        // Banks the elapsed time on the pcmEncoder timer the same way as the
                        // session above, and cancels its scheduled callbacks.
                        val timer = recorder.pcmEncoder
                        if (timer != null) {
                            timer.state = AudioRecorder.RecordState.PAUSE
                            timer.timestamp = System.currentTimeMillis() - timer.startTime + timer.timestamp
                            timer.mainHandler.removeCallbacksAndMessages(null)
                            timer.startTime = 0L
                        }
                        // Tells listeners about the state change, including this service's
                        // recordListener, which redraws the notification.
                        recorder.notifyStateChanged()
                    }
                    val logMessage = RecordAnalytics.getRecordStateName()
                    if (logMessage.isNotEmpty()) {
                        Analytics.report(logMessage, "PauseRecord")
                    }
                }
                setWakeLockHeld(false)
            }
            "com.sylaren.soundrecord.RecordService.ResumeRecord" -> {
                // Mirrors pause: it only acts from PAUSE, reports analytics from RECORDING too,
                // and returns silently from other states.
                val recorder = AudioRecorder.getInstance()
                run resumeBlock@{
                    if (recorder.recordState != AudioRecorder.RecordState.PAUSE) {
                        if (recorder.recordState != AudioRecorder.RecordState.RECORDING) {
                            return@resumeBlock
                        }
                    } else {
                        // Unlike pause, the session is not checked for running here; only API 24+
                        // and the released flag decide whether it resumes.
                        val session = recorder.amrRecorder
                        val resumed: Boolean
                        if (session != null) {
                            if (Build.VERSION.SDK_INT >= 24) {
                                val isPaused = session.released
                                if (isPaused.get()) {
                                    resumed = try {
                                        session.recorder.resume()
                                        // Starts a new timing segment from now. The time banked at
                                        // pause stays in lastTimestamp and is added at the next
                                        // pause.
                                        session.startTime = System.currentTimeMillis()
                                        session.scheduleUpdate()
                                        isPaused.set(false)
                                        true
                                    } catch (e: IllegalStateException) {
                                        false
                                    }
                                } else {
                                    resumed = false
                                }
                            } else {
                                ToastUtils.show(App.instance, R.string.hu)
                                dispatchAction(App.instance, "com.sylaren.soundrecord.RecordService.QueryState")
                                resumed = false
                            }
                        } else {
                            // With no amrRecorder, resume goes ahead. The M4A encoder is resumed
                            // below without changing this result.
                            resumed = true
                        }
                        if (!resumed) {
                            return@resumeBlock
                        }
                        // State goes back to RECORDING before the timer restarts, so the timer's
                        // scheduled updates see RECORDING.
                        recorder.recordState = AudioRecorder.RecordState.RECORDING
                        val timer = recorder.pcmEncoder
                        if (timer != null) {
                            timer.state = AudioRecorder.RecordState.RECORDING
                            timer.startTime = System.currentTimeMillis()
                            timer.scheduleUpdate()
                        }
                        val encodingRecorder = recorder.m4aRecorder
                        if (encodingRecorder != null) {
                            val capture = encodingRecorder.encoder
                            if (capture != null) {
                                (capture as AacEncoder).resume()
                            }
                        }
                        recorder.notifyStateChanged()
                    }
                    val logMessage = RecordAnalytics.getRecordStateName()
                    if (logMessage.isNotEmpty()) {
                        Analytics.report(logMessage, "ResumeRecord")
                    }
                }
                // The wake lock is taken again according to the notify setting, matching
                // StartRecord.
                setWakeLockHeld(RecordSettings.getInstance().isNotifyEnabled())
            }
            "com.sylaren.soundrecord.RecordService.StopRecord" -> AudioRecorder.getInstance().delayRecording()
            "com.sylaren.soundrecord.RecordService.OutOfSpace" -> {
                // Out of space clears the repair tag and sets retryLimit to 2, then stops the
                // recording. The full-storage screen opens only once until the next StartRecord
                // clears the flag.
                RecordSettings.getInstance().setRepairTag("")
                RecordSettings.getInstance().retryLimit = 2
                AudioRecorder.getInstance().delayRecording()
                if (!RecordSettings.getInstance().outOfSpaceNotified) {
                    RecordSettings.getInstance().outOfSpaceNotified = true
                    OutOfSpaceActivity.Launcher.start(App.instance, true)
                }
            }
            "com.sylaren.soundrecord.RecordService.PauseForCall" -> listenForCalls()
            "com.sylaren.soundrecord.RecordService.RecordError" -> AudioRecorder.getInstance().delayRecording()
            "com.sylaren.soundrecord.RecordService.ModifyKeepScreenOn" ->
                setWakeLockHeld(RecordSettings.getInstance().isNotifyEnabled())
            "com.sylaren.soundrecord.RecordService.StartRecordExternal" -> {
                // An external start, where the earlier StartRecordExternal comparison of
                // isStartAction also applies, is ignored while silenceTrim is set or a recording
                // is in progress.
                if (!RecordSettings.getInstance().silenceTrim) {
                    val state = AudioRecorder.getInstance().recordState
                    if (state == AudioRecorder.RecordState.IDLE
                        || state == AudioRecorder.RecordState.FINISH
                        || state == AudioRecorder.RecordState.STOP
                    ) {
                        Analytics.report("RecordWidget", "StartRecord")
                        val analytics = RecordAnalytics()
                        analytics.reportStartRecord()
                        // The retention event is sent only while isWithinRetryLimit holds.
                        // retryLimit is set to 1 at each StartRecord and to 2 on OutOfSpace.
                        if (RecordSettings.getInstance().isWithinRetryLimit()) {
                            Analytics.report("UserRetention", "ClickStartRecord")
                        }
                        // The storage check runs on the single worker thread and gets the
                        // analytics object created above.
                        executor.execute(StorageCheckRunnable(this, analytics))
                    }
                }
            }
        }
    }

    /**
     * Builds the notification views and the notification itself once, then on each call sets the
     * state views, the formatted duration and the labels. The first call promotes the service to
     * the foreground; later calls only re-post the notification. state is an action string: start
     * and resume show recording, pause and stop show paused, and QueryState reads the live
     * recorder state. Any other value leaves the state views unchanged.
     */
    fun updateNotification(timestamp: Long, state: String?) {
        // The compact and expanded views get identical click wiring, so the same pause, resume,
        // stop and EnterHome actions fire from either view.
        if (compactViews == null) {
            compactViews = RemoteViews(packageName, R.layout.cs)

            // ShareUtils supplies the flags for every PendingIntent. Request codes are drawn from
            // 0 to 9998 so the four intents are usually kept apart.
            val flag = ShareUtils.getPendingIntentFlags()
            val pauseIntent: PendingIntent
            val resumeIntent: PendingIntent
            val stopResIntent: PendingIntent
            val enterHomeIntent: PendingIntent
            // On API 31 and later the buttons open the trampoline activity with the action;
            // earlier versions send a broadcast to the receiver instead.
            if (Build.VERSION.SDK_INT >= 31) {
                val random = (Math.random() * 9999).toInt()
                pauseIntent = PendingIntent.getActivity(
                    this,
                    random,
                    Intent(this, RecordNotifyTrampoline::class.java)
                        .setAction("com.sylaren.soundrecord.RecordService.PauseRecord"),
                    flag
                )
                val random1 = (Math.random() * 9999).toInt()
                resumeIntent = PendingIntent.getActivity(
                    this,
                    random1,
                    Intent(this, RecordNotifyTrampoline::class.java)
                        .setAction("com.sylaren.soundrecord.RecordService.ResumeRecord"),
                    flag
                )
                val random2 = (Math.random() * 9999).toInt()
                stopResIntent = PendingIntent.getActivity(
                    this,
                    random2,
                    Intent(this, RecordNotifyTrampoline::class.java)
                        .setAction("com.sylaren.soundrecord.RecordService.StopRecord"),
                    flag
                )
                val random3 = (Math.random() * 9999).toInt()
                enterHomeIntent = PendingIntent.getActivity(
                    this,
                    random3,
                    Intent(this, RecordNotifyTrampoline::class.java)
                        .setAction("com.sylaren.soundrecord.RecordService.EnterHome"),
                    flag
                )
            } else {
                val random = (Math.random() * 9999).toInt()
                pauseIntent = PendingIntent.getBroadcast(
                    this,
                    random,
                    Intent(this, RecordNotificationReceiver::class.java)
                        .setAction("com.sylaren.soundrecord.RecordService.PauseRecord"),
                    flag
                )
                val random1 = (Math.random() * 9999).toInt()
                resumeIntent = PendingIntent.getBroadcast(
                    this,
                    random1,
                    Intent(this, RecordNotificationReceiver::class.java)
                        .setAction("com.sylaren.soundrecord.RecordService.ResumeRecord"),
                    flag
                )
                val random2 = (Math.random() * 9999).toInt()
                stopResIntent = PendingIntent.getBroadcast(
                    this,
                    random2,
                    Intent(this, RecordNotificationReceiver::class.java)
                        .setAction("com.sylaren.soundrecord.RecordService.StopRecord"),
                    flag
                )
                val random3 = (Math.random() * 9999).toInt()
                enterHomeIntent = PendingIntent.getBroadcast(
                    this,
                    random3,
                    Intent(this, RecordNotificationReceiver::class.java)
                        .setAction("com.sylaren.soundrecord.RecordService.EnterHome"),
                    flag
                )
            }
            // These intents are wired only when the views are first created, so later calls keep
            // them.
            compactViews!!.setOnClickPendingIntent(R.id.my, pauseIntent)
            compactViews!!.setOnClickPendingIntent(R.id.or, resumeIntent)
            compactViews!!.setOnClickPendingIntent(R.id.rq, stopResIntent)
            compactViews!!.setOnClickPendingIntent(R.id.oe, enterHomeIntent)
        }
        // Same wiring as above for the second layout, with freshly drawn request codes.
        if (expandedViews == null) {
            expandedViews = RemoteViews(packageName, R.layout.ct)

            val flag = ShareUtils.getPendingIntentFlags()
            val pauseIntent: PendingIntent
            val resumeIntent: PendingIntent
            val stopResIntent: PendingIntent
            val enterHomeIntent: PendingIntent
            if (Build.VERSION.SDK_INT >= 31) {
                val random = (Math.random() * 9999).toInt()
                pauseIntent = PendingIntent.getActivity(
                    this,
                    random,
                    Intent(this, RecordNotifyTrampoline::class.java)
                        .setAction("com.sylaren.soundrecord.RecordService.PauseRecord"),
                    flag
                )
                val random1 = (Math.random() * 9999).toInt()
                resumeIntent = PendingIntent.getActivity(
                    this,
                    random1,
                    Intent(this, RecordNotifyTrampoline::class.java)
                        .setAction("com.sylaren.soundrecord.RecordService.ResumeRecord"),
                    flag
                )
                val random2 = (Math.random() * 9999).toInt()
                stopResIntent = PendingIntent.getActivity(
                    this,
                    random2,
                    Intent(this, RecordNotifyTrampoline::class.java)
                        .setAction("com.sylaren.soundrecord.RecordService.StopRecord"),
                    flag
                )
                val random3 = (Math.random() * 9999).toInt()
                enterHomeIntent = PendingIntent.getActivity(
                    this,
                    random3,
                    Intent(this, RecordNotifyTrampoline::class.java)
                        .setAction("com.sylaren.soundrecord.RecordService.EnterHome"),
                    flag
                )
            } else {
                val random = (Math.random() * 9999).toInt()
                pauseIntent = PendingIntent.getBroadcast(
                    this,
                    random,
                    Intent(this, RecordNotificationReceiver::class.java)
                        .setAction("com.sylaren.soundrecord.RecordService.PauseRecord"),
                    flag
                )
                val random1 = (Math.random() * 9999).toInt()
                resumeIntent = PendingIntent.getBroadcast(
                    this,
                    random1,
                    Intent(this, RecordNotificationReceiver::class.java)
                        .setAction("com.sylaren.soundrecord.RecordService.ResumeRecord"),
                    flag
                )
                val random2 = (Math.random() * 9999).toInt()
                stopResIntent = PendingIntent.getBroadcast(
                    this,
                    random2,
                    Intent(this, RecordNotificationReceiver::class.java)
                        .setAction("com.sylaren.soundrecord.RecordService.StopRecord"),
                    flag
                )
                val random3 = (Math.random() * 9999).toInt()
                enterHomeIntent = PendingIntent.getBroadcast(
                    this,
                    random3,
                    Intent(this, RecordNotificationReceiver::class.java)
                        .setAction("com.sylaren.soundrecord.RecordService.EnterHome"),
                    flag
                )
            }
            expandedViews!!.setOnClickPendingIntent(R.id.my, pauseIntent)
            expandedViews!!.setOnClickPendingIntent(R.id.or, resumeIntent)
            expandedViews!!.setOnClickPendingIntent(R.id.rq, stopResIntent)
            expandedViews!!.setOnClickPendingIntent(R.id.oe, enterHomeIntent)
        }
        when {
            "com.sylaren.soundrecord.RecordService.ResumeRecord" == state
                    || "com.sylaren.soundrecord.RecordService.StartRecord" == state ->
                showRecordingState()
            "com.sylaren.soundrecord.RecordService.PauseRecord" == state
                    || "com.sylaren.soundrecord.RecordService.StopRecord" == state -> showPausedState()
            "com.sylaren.soundrecord.RecordService.QueryState" == state ->
                if (toggleAction != "com.sylaren.soundrecord.RecordService.PauseRecord") {
                    showRecordingState()
                } else {
                    showPausedState()
                }
        }
        // Duration text and static labels are rewritten every call. The catch stops a missing view
        // from aborting the notification post below.
        val duration = DurationFormatter.format(timestamp)
        try {
            compactViews!!.setTextViewText(R.id.of, duration)
            expandedViews!!.setTextViewText(R.id.of, duration)
            compactViews!!.setTextViewText(R.id.n0, resources.getString(R.string.hr))
            expandedViews!!.setTextViewText(R.id.n0, resources.getString(R.string.hr))
            compactViews!!.setTextViewText(R.id.ot, resources.getString(R.string.jp))
            expandedViews!!.setTextViewText(R.id.ot, resources.getString(R.string.jp))
            compactViews!!.setTextViewText(R.id.rt, resources.getString(R.string.lk))
            expandedViews!!.setTextViewText(R.id.rt, resources.getString(R.string.lk))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Built only once. On API 31 and later and on API 26 to 30 it goes through a channel;
        // before API 26 it uses the compat builder with the ongoing flag and only one content
        // view.
        if (notification == null) {
            notification = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                    Notification.Builder(this, ensureNotificationChannel())
                        .setSmallIcon(R.drawable.gk)
                        .setAutoCancel(false)
                        .setOngoing(true)
                        .setCustomContentView(expandedViews)
                        .setCustomBigContentView(compactViews)
                        .build()
                }
                Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> {
                    val nb = NotificationBuilderCompat(this, null)
                    val n = nb.notification
                    n.icon = R.drawable.gk
                    n.`when` = System.currentTimeMillis()
                    nb.setFlag(Notification.FLAG_AUTO_CANCEL, false)
                    nb.setFlag(Notification.FLAG_ONGOING_EVENT, true)
                    n.contentView = compactViews
                    nb.build()
                }
                else -> {
                    Notification.Builder(this, ensureNotificationChannel())
                        .setSmallIcon(R.drawable.gk)
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(false)
                        .setOngoing(true)
                        .setCustomContentView(compactViews)
                        .setCustomBigContentView(compactViews)
                        .build()
                }
            }
        }
        // Once in the foreground, the notification is re-posted under id 857, with one retry after
        // System.gc(). If both attempts fail, the code falls through to the startForeground path
        // below.
        if (foreground) {
            try {
                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.notify(857, notification!!)
                return
            } catch (ex: Throwable) {
                System.gc()
                try {
                    val notificationManager =
                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.notify(857, notification!!)
                    return
                } catch (ex2: Throwable) {
                    ex.printStackTrace()
                }
            }

        }
        // API 34 and later need an explicit foreground service type. Microphone is included only
        // when record-audio permission is held, and media projection is added in the branch below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val baseType = if (PermissionHelper.hasRecordAudioPermission(App.instance)) {
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE or
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            } else {
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            }
            // Recording through a media projection also needs the projection type
            val type = if (RecordService.params.projectionIntent != null) {
                baseType or ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
            } else {
                baseType
            }
            // A SecurityException, for example from a type whose permission is missing, triggers a
            // retry with data sync alone. Other failures are swallowed after System.gc().
            try {
                startForeground(857, notification!!, type)
            } catch (sec: Throwable) {
                System.gc()
                if (sec is SecurityException) {
                    startForeground(857, notification!!, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
                }
            }

        } else {
            // Before API 34 startForeground takes no type. It is retried once after System.gc(),
            // and a second failure is only printed.
            try {
                startForeground(857, notification!!)
            } catch (ex: Throwable) {
                System.gc()
                try {
                    startForeground(857, notification!!)
                } catch (ex2: Throwable) {
                    ex2.printStackTrace()
                }
            }
        }
        // Set after the attempt whatever its outcome, so later calls go to the notify path above.
        foreground = true
    }

    /**
     * Starts or stops call-state monitoring based on debug mode. It runs on each StartRecord and
     * each PauseForCall intent.
     */
    fun listenForCalls() {
        if (callStateMonitor == null) {
            callStateMonitor = PhoneStateCallbackHolder()
        }
        if (RecordSettings.getInstance().isDebugMode()) {
            //开始检测电话状态
            val monitor = callStateMonitor!!
            val manager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // API 31 and later register a TelephonyCallback on the main executor, and only when
            // notification permission is held. Older versions use the PhoneStateListener API with
            // call-state events.
            if (Build.VERSION.SDK_INT >= 31) {
                if (PermissionHelper.hasNotificationPermission(this)) {
                    monitor.telephonyCallback = monitor.CallStateCallback()
                    try {
                        manager.registerTelephonyCallback(mainExecutor, monitor.telephonyCallback!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                manager.listen(monitor, PhoneStateListener.LISTEN_CALL_STATE)
            }
        } else {
            // With debug mode off, monitoring is stopped on the same holder.
            callStateMonitor!!.stopListening(this)
        }
    }

    /**
     * Marks creation before anything else, so the intent that caused the creation skips a second
     * notification refresh in handleIntent.
     */
    override fun onCreate() {
        created = true
        super.onCreate()
        serviceRunning = true
        val toggleAction = toggleAction
        // Posts the notification and enters the foreground right away, using the action that
        // matches the live recorder state.
        updateNotification(AudioRecorder.getInstance().lastTimestamp, toggleAction)
        powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager?
        val listeners = AudioRecorder.getInstance().pendingEvents
        // The contains check keeps the listener from being added twice if the service is created
        // again while the recorder singleton still holds it.
        if (!listeners.contains(recordListener)) {
            listeners.add(recordListener)
        }
    }

    /**
     * Undoes onCreate and handleIntent: it releases the wake lock, removes notification 857, drops
     * cached views, unregisters the recorder listener and stops call monitoring.
     */
    override fun onDestroy() {
        super.onDestroy()
        serviceRunning = false
        setWakeLockHeld(false)
        try {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(857)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The cached views and notification are nulled so a new instance rebuilds them with new
        // PendingIntents instead of reusing stale ones.
        stopForeground(true)
        compactViews = null
        expandedViews = null
        notification = null
        val listeners = AudioRecorder.getInstance().pendingEvents
        if (listeners.contains(recordListener)) {
            listeners.remove(recordListener)
        }
        if (callStateMonitor != null) {
            callStateMonitor!!.stopListening(this)
            callStateMonitor = null
        }
    }

    /**
     * Marks the service running on every start so dispatchAction uses plain startService from then
     * on.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        serviceRunning = true

        // A null intent or a killSelf extra stops the service instead of handling an action. If no
        // notification has been posted since creation, one is posted first so the service is in
        // the foreground before it stops itself.
        if (intent == null || intent.hasExtra("killSelf")) {
            if (!created) {
                updateNotification(
                    AudioRecorder.getInstance().lastTimestamp,
                    "com.sylaren.soundrecord.RecordService.StartRecord"
                )
            }

            stopSelf()
            RecordServiceLauncher.holder.getInstance()
            RecordServiceLauncher.stop(this)
            // START_NOT_STICKY means the system does not recreate the service after killing it.
            return Service.START_NOT_STICKY
        }
        handleIntent(intent)
        return Service.START_NOT_STICKY
    }

    /**
     * Holds or releases a FULL_WAKE_LOCK, which keeps the screen and CPU on. The lock has no
     * timeout, so only a false call or onDestroy releases it.
     */
    @SuppressLint("InvalidWakeLockTag")
    fun setWakeLockHeld(held: Boolean) {
        if (held) {
            // powerManager is set in onCreate; before that this is a no-op.
            if (powerManager == null) {
                return
            }
            // A new lock is made only when none is held, so repeated true calls do not stack
            // acquisitions.
            if (wakeLock == null || !wakeLock!!.isHeld) {
                val type = PowerManager.FULL_WAKE_LOCK
                wakeLock = powerManager!!.newWakeLock(type, "RecorderService.WakeLock")
                wakeLock!!.acquire()
            }
        } else {
            // Releasing an unheld lock is avoided by the isHeld check, and the reference is
            // cleared for the next acquire.
            if (wakeLock != null && wakeLock!!.isHeld) {
                wakeLock!!.release()
                wakeLock = null
            }
        }
    }

    /**
     * Switches both layouts to the paused look by toggling two views and setting one label. A view
     * that is not built yet throws, and the catch absorbs it.
     */
    fun showPausedState() {
        try {
            compactViews!!.setViewVisibility(R.id.os, View.VISIBLE)
            compactViews!!.setViewVisibility(R.id.mz, View.GONE)
            expandedViews!!.setViewVisibility(R.id.os, View.VISIBLE)
            expandedViews!!.setViewVisibility(R.id.mz, View.GONE)
            compactViews!!.setTextViewText(R.id.o_, resources.getString(R.string.ja))
            expandedViews!!.setTextViewText(R.id.o_, resources.getString(R.string.ja))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The reverse of showPausedState, with the same toggled views and the other label string.
     */
    fun showRecordingState() {
        try {
            compactViews!!.setViewVisibility(R.id.os, View.GONE)
            compactViews!!.setViewVisibility(R.id.mz, View.VISIBLE)
            expandedViews!!.setViewVisibility(R.id.os, View.GONE)
            expandedViews!!.setViewVisibility(R.id.mz, View.VISIBLE)
            compactViews!!.setTextViewText(R.id.o_, resources.getString(R.string.j_))
            expandedViews!!.setTextViewText(R.id.o_, resources.getString(R.string.j_))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Every bind gets the same binder instance.
     */
    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    /**
     * Gives bound clients the service instance through outer, so they can call its methods
     * directly.
     */
    inner class RecordBinder : Binder() {
        @JvmField val outer: RecordService = this@RecordService
    }

    companion object {
        /**
         * Read by dispatchAction to choose between plain startService and startServiceCompat;
         * onStartCommand sets it and onDestroy clears it.
         */
        @JvmField
        var serviceRunning = false

        /**
         * One shared config for the whole process. StartRecord assigns it to the recorder and
         * updateNotification checks its projectionIntent.
         */
        @JvmField
        val params = RecordConfig()

        /**
         * Maps the live recorder state to an action string: ResumeRecord while the LiveData value
         * is RECORDING, PauseRecord otherwise, including a null value. updateNotification treats
         * anything other than PauseRecord as recording.
         */
        @JvmStatic
        val toggleAction: String
            get() = if ((AudioRecorder.getInstance().eventDispatcher.state as MutableLiveData<*>).value
                == AudioRecorder.RecordState.RECORDING
            ) {
                "com.sylaren.soundrecord.RecordService.ResumeRecord"
            } else {
                "com.sylaren.soundrecord.RecordService.PauseRecord"
            }

        /**
         * Both the widget and in-app start actions count as starts for logging and retries.
         */
        @JvmStatic
        fun isStartAction(action: String?): Boolean {
            return "com.sylaren.soundrecord.RecordService.StartRecordExternal" == action
                    || "com.sylaren.soundrecord.RecordService.StartRecord" == action
        }

        /**
         * Logs the pause click only when force is set, and at most once until a resume clears
         * pauseReported. Formats other than the four listed log nothing and leave the flag alone.
         * The pause action is sent whether or not force is set.
         */
        @JvmStatic
        fun sendPause(context: Context, force: Boolean) {
            if (force) {
                var logMessage = ""
                if (!RecordAnalytics.pauseReported) {
                    when (RecordSettings.getInstance().getFormat()) {
                        RecordConfig.AudioFormat2.M4A -> {
                            logMessage = "RecordStateM4a"
                        }
                        RecordConfig.AudioFormat2.MP3 -> {
                            logMessage = "RecordStateMP3"
                        }
                        RecordConfig.AudioFormat2.AMR -> {
                            logMessage = "RecordState3gp"
                        }
                        RecordConfig.AudioFormat2.WAV -> {
                            logMessage = "RecordStateWave"
                        }
                        else -> {}
                    }
                }
                if (logMessage.isNotEmpty()) {
                    Analytics.report(logMessage, "ClickPauseRecord")
                    RecordAnalytics.pauseReported = true
                }
                // Clearing resumeReported lets the next resume click be logged again.
                RecordAnalytics.resumeReported = false
            }
            dispatchAction(context, "com.sylaren.soundrecord.RecordService.PauseRecord")
        }

        /**
         * Logs the resume click once per pause and resume cycle, then re-arms the pause log and
         * sends the action.
         */
        @JvmStatic
        fun sendResume(context: Context) {
            var logMessage = ""
            if (!RecordAnalytics.resumeReported) {
                when (RecordSettings.getInstance().getFormat()) {
                    RecordConfig.AudioFormat2.M4A -> {
                        logMessage = "RecordStateM4a"
                    }
                    RecordConfig.AudioFormat2.MP3 -> {
                        logMessage = "RecordStateMP3"
                    }
                    RecordConfig.AudioFormat2.AMR -> {
                        logMessage = "RecordState3gp"
                    }
                    RecordConfig.AudioFormat2.WAV -> {
                        logMessage = "RecordStateWave"
                    }
                    else -> {}
                }
            }
            if (logMessage.isNotEmpty()) {
                Analytics.report(logMessage, "ClickResumeRecord")
                RecordAnalytics.resumeReported = true
            }
            RecordAnalytics.pauseReported = false
            dispatchAction(context, "com.sylaren.soundrecord.RecordService.ResumeRecord")
        }

        /**
         * Logs the stop click once while stopReported stays set, plus the retention event within
         * the retry limit. This method never clears stopReported.
         */
        @JvmStatic
        fun sendStop(context: Context) {
            var logMessage = ""
            if (!RecordAnalytics.stopReported) {
                when (RecordSettings.getInstance().getFormat()) {
                    RecordConfig.AudioFormat2.M4A -> {
                        logMessage = "RecordStateM4a"
                    }
                    RecordConfig.AudioFormat2.MP3 -> {
                        logMessage = "RecordStateMP3"
                    }
                    RecordConfig.AudioFormat2.AMR -> {
                        logMessage = "RecordState3gp"
                    }
                    RecordConfig.AudioFormat2.WAV -> {
                        logMessage = "RecordStateWave"
                    }
                    else -> {}
                }
            }
            if (logMessage.isNotEmpty()) {
                Analytics.report(logMessage, "ClickStopRecord")
                if (RecordSettings.getInstance().isWithinRetryLimit()) {
                    Analytics.report("UserRetention", "ClickStopRecord")
                }
                RecordAnalytics.stopReported = true
            }
            dispatchAction(context, "com.sylaren.soundrecord.RecordService.StopRecord")
        }

        /**
         * Sends an action to the service. Once the service is known to be running it uses plain
         * startService, otherwise ShareUtils.startServiceCompat. If that fails, the failure is
         * reported and the call is retried: start and stop actions go through startServiceCompat
         * again, and every other action goes to RecordServiceLauncher.
         */
        @JvmStatic
        fun dispatchAction(context: Context, action: String) {
            val intent = Intent(context, RecordService::class.java)
            intent.action = action
            val started: Boolean

            if (isStartAction(action)) {
                Analytics.report("StartRecordFlow", "StartRecordService")
            } else if ("com.sylaren.soundrecord.RecordService.PauseRecord" == action) {
                Analytics.report("StartRecordFlow", "ClickPauseService")
            } else if ("com.sylaren.soundrecord.RecordService.ResumeRecord" == action) {
                Analytics.report("StartRecordFlow", "ClickResumeService")
            } else if (isStopAction(action)) {
                Analytics.report("StartRecordFlow", "ClickStopService")
            }

            // startService can throw, for example when the app is in the background; the exception
            // is turned into a failed start.
            if (serviceRunning) {
                started = try {
                    context.startService(intent)
                    true
                } catch (e: Exception) {
                    false
                }
            } else {
                started = ShareUtils.startServiceCompat(context, intent)
            }
            if (!started) {
                //startServiceCompat(intent) 失败时区分
                var from: String
                // The failure event depends on the action. For actions outside start, pause,
                // resume and stop, the package prefix is removed, so
                // "com.sylaren.soundrecord.RecordService.QueryState" is reported as "QueryState".
                if (isStartAction(action)) {
                    from = "RetryRecordService"
                    Analytics.report("StartRecordFlow", from)
                } else if ("com.sylaren.soundrecord.RecordService.PauseRecord" == action) {
                    from = "RetryPauseService"
                    Analytics.report("StartRecordFlow", from)
                } else if ("com.sylaren.soundrecord.RecordService.ResumeRecord" == action) {
                    from = "RetryResumeService"
                    Analytics.report("StartRecordFlow", from)
                } else if (!isStopAction(action)) {
                    if (action.isNotEmpty()) {
                        val event = if (action.startsWith("com.sylaren.soundrecord.RecordService.")) {
                            action.substringAfterLast('.')
                        } else {
                            action
                        }
                        if (!event.isNullOrEmpty()) {
                            Analytics.report("RecreateService", event)
                        }
                    }
                } else {
                    from = "RetryStopService"
                    Analytics.report("StartRecordFlow", from)
                }
                // The retry itself is reported only for start and stop actions, once the
                // startServiceCompat call returns without throwing. Any exception in this block
                // reports RecreateServiceFailed with the same shortened action name.
                try {
                    val intentAct = intent.action
                    if (isStartAction(intentAct) || isStopAction(intentAct)) {
                        ShareUtils.startServiceCompat(context, intent)
                        if (isStartAction(action)) {
                            from = "RetryRecordServiceSuccess"
                        } else if ("com.sylaren.soundrecord.RecordService.PauseRecord" == action) {
                            from = "RetryPauseServiceSuccess"
                        } else if ("com.sylaren.soundrecord.RecordService.ResumeRecord" == action) {
                            from = "RetryResumeServiceSuccess"
                        } else {
                            if (!isStopAction(action)) {
                                return
                            }
                            from = "RetryStopServiceSuccess"
                        }
                        Analytics.report("StartRecordFlow", from)
                    } else {
                        RecordServiceLauncher.holder.getInstance()
                        RecordServiceLauncher.start(context, action)
                    }
                } catch (e: Exception) {
                    if (action.isNotEmpty()) {
                        val event = if (action.startsWith("com.sylaren.soundrecord.RecordService.")) {
                            action.substringAfterLast('.')
                        } else {
                            action
                        }
                        if (!event.isNullOrEmpty()) {
                            Analytics.report("RecreateServiceFailed", event)
                        }
                    }
                }
            }
        }

        /**
         * Stop, out of space and recording error all end the recording, so they share the stop
         * logging and retry path.
         */
        @JvmStatic
        fun isStopAction(action: String?): Boolean {
            return "com.sylaren.soundrecord.RecordService.StopRecord" == action
                    || "com.sylaren.soundrecord.RecordService.OutOfSpace" == action
                    || "com.sylaren.soundrecord.RecordService.RecordError" == action
        }
    }

    /**
     * Registered with the recorder in onCreate and removed in onDestroy. Both callbacks do nothing
     * until the service is in the foreground, and both hand their work to the single-thread
     * executor.
     */
    val recordListener = object : RecordEventListener {
        // Redraws the notification for the current state on the worker thread, so updates come in
        // the same order as events.
        override fun onRecordStateChanged() {
            if (!foreground) return
            executor.execute {
                updateNotification(AudioRecorder.getInstance().lastTimestamp, toggleAction)
            }
        }

        override fun onAmplitude(amplitude: Double, timestamp: Long) {
            //处理来自录音器的事件
            if (!foreground) return
            // Throttles amplitude-driven updates to one per 500 ms. With the last update at 1000,
            // an event at 1300 is dropped and one at 1600 is queued. The timestamp is saved after
            // queueing.
            if (System.currentTimeMillis() - lastUpdateTime < 500) return
            executor.execute(DelayedServiceCall(this@RecordService, timestamp))
            lastUpdateTime = System.currentTimeMillis()
        }
    }

    /**
     * Returns the cached id after the first successful call. Otherwise it creates a low-importance
     * channel with vibration and lights off and caches its id. If the notification manager is
     * missing it returns an empty string and caches nothing, so the next call tries again.
     */
    fun ensureNotificationChannel(): String {
        if (channelId != null) {
            return channelId!!
        }
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
               ?: return ""

        channelId = "audiorecord"
        val channel = NotificationChannel("audiorecord", "audiorecord", NotificationManager.IMPORTANCE_LOW)
        channel.description = "Display record state."
        channel.enableVibration(false)
        channel.enableLights(false)
        manager.createNotificationChannel(channel)
        return channelId!!
    }

}
