/*
 * Runs queued audio save jobs on the IntentService worker thread, one intent at a time, while
 * holding a wake lock and a foreground notification. onHandleIntent reads a CutterBean from the
 * intent and picks a cut, merge or single-range pipeline from the bean's channels value and fade
 * flags. It calls the ICutter native routines and reduces the outcome to an integer result that it
 * passes to AudioCutter.finishSave. onCreate registers the service as a listener on the
 * AudioCutter singleton, and those callbacks drive the progress and completion notifications
 * through one shared NotificationBuilder. After a job the service deletes intermediate files, may
 * copy the output into a user-chosen document tree, and scans the final file.
 */
package com.sylaren.soundrecord.services

import android.annotation.SuppressLint
import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.provider.DocumentsContract
import android.text.TextUtils
import com.sylaren.soundrecord.CutResultActivity
import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.cutter.AudioCutter
import com.sylaren.soundrecord.cutter.ICutter
import com.sylaren.soundrecord.cutter.bean.CutterBean
import com.sylaren.soundrecord.cutter.bean.MergeBean
import com.sylaren.soundrecord.recorder.RecordSettings
import com.sylaren.soundrecord.voiceedit.R
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import unnamed.Analytics
import unnamed.AppFileCache
import unnamed.ContentHelper
import unnamed.Coroutines
import unnamed.CutterListener
import unnamed.RecordAnalytics
import unnamed.DeleteFilesTask
import unnamed.DocumentTree
import unnamed.FileUtils
import unnamed.MediaFileUtils
import unnamed.MediaUtils
import unnamed.NotificationBuilder
import unnamed.ShareUtils
import unnamed.ProgressBean
import unnamed.RecordStorage
import unnamed.ThumbnailManager
import unnamed.DurationFormatter
import kotlinx.coroutines.Dispatchers

class CutterService : IntentService("CutterService"), CutterListener {

    /**
     * Partial wake lock acquired in onCreate without a timeout and released only in onDestroy, so
     * it is held across every intent the service processes.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Last notification built for the foreground slot. onHandleIntent reuses it rather than
     * rebuilding while it is non-null, and onDestroy clears it.
     */
    private var currentNotification: Notification? = null
    /**
     * Bean read from the current intent. It is kept in a field so that startPostProcessTask can
     * decide which files to delete once the job ends.
     */
    private var currentBean: CutterBean? = null
    /**
     * Highest percentage shown so far for the current job. onHandleIntent resets it to 0 before
     * each job, and buildProgressNotification uses it as a floor.
     */
    private var lastProgress = 0

    /**
     * Cached channel id. It stays empty until ensureChannelId creates the channel on Android O or
     * later.
     */
    private var channelId = ""
    /**
     * Builder shared by onCutStarted, onHandleIntent and buildProgressNotification. Whichever runs
     * first creates it lazily, each with the same ongoing, non-auto-cancel flags, and later
     * callers change it in place. Values one caller sets, such as contentIntent, therefore carry
     * into later builds until another caller resets them.
     */
    private var notificationBuilder: NotificationBuilder? = null
    /**
     * Every startForeground call here uses this id, so each call replaces the previous progress
     * notification instead of adding another one.
     */
    private val notificationId: Int = 847

    /**
     * Before O there are no channels, and "" is returned on every call without caching. From O on,
     * the "Cutter" channel is created once with low importance and no vibration or lights. Its id
     * is cached in channelId, so later calls skip creation.
     */
    private fun ensureChannelId(): String {
        val newId = "Cutter"
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return ""
        } else {
            if (channelId.isBlank()) {
                val notifyMgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                channelId = newId
                val name: CharSequence = newId
                val importance = NotificationManager.IMPORTANCE_LOW
                val channel = NotificationChannel(newId, name, importance)
                channel.description = "Audio Cutter."
                channel.enableVibration(false)
                channel.enableLights(false)
                notifyMgr.createNotificationChannel(channel)
            }
        }
        return channelId
    }

    /**
     * Puts the shared builder into a starting state and promotes the service to foreground. The
     * state is a fixed title, the output name without its extension as text, and progress and
     * click intent cleared. For example, outputPath "/x/song.mp3" shows "song".
     */
    override fun onCutStarted(outputPath: String) {
        val sound = FileUtils.getNameWithoutExtension(outputPath)
        if (notificationBuilder == null) {
            notificationBuilder =
                NotificationBuilder(this, ensureChannelId()).apply {
                    notification.icon = R.drawable.gk
                    setFlag(Notification.FLAG_AUTO_CANCEL, false)
                    setFlag(Notification.FLAG_ONGOING_EVENT, true)
                }
        }
        notificationBuilder?.apply {
            progressMax = 0
            progress = 0
            isIndeterminate = false
            // Removes any CutResultActivity intent that buildProgressNotification left on the
            // shared builder for an earlier finished job.
            contentIntent = null
            setContentTitle(getString(R.string.c5))
            setContentText(sound)
        }
        currentNotification = notificationBuilder?.build()
        startForeground(
            notificationId,
            currentNotification
        )
        // Every "StartSave" log in onHandleIntent sets recordReady to false. This block logs
        // "CancelSave" once on the next start and sets the flag back to true, so repeated starts
        // with no new StartSave log nothing. The event name maps operationType 1, 2 and 3 to
        // TrimAudio, MergeAudio and EditVolume, and any other value to CutAudio; every log site
        // here uses the same mapping.
        if (!RecordAnalytics.recordReady) {
            RecordAnalytics.recordReady = true
            Analytics.logEvent(
                when (AudioCutter.getInstance().operationType) {
                    1 -> "TrimAudio"
                    2 -> "MergeAudio"
                    3 -> "EditVolume"
                    else -> "CutAudio"
                }, "CancelSave"
            )
        }
    }

    /**
     * Uses its own builder, so the shared progress builder is left untouched. The result
     * notification is auto-cancel and not ongoing. On success the title is the progress name; on
     * failure the text is a fixed string, and the title is the error message for errorCode when
     * there is one.
     */
    override fun onCutFinished(progressBean: ProgressBean, success: Boolean, errorCode: Int) {
        val notificationBuilder = NotificationBuilder(this, ensureChannelId()).apply {
            notification.icon = R.drawable.gk
            setFlag(Notification.FLAG_AUTO_CANCEL, true)
            setFlag(Notification.FLAG_ONGOING_EVENT, false)
        }
        if (success) {
            notificationBuilder.apply {
                setContentTitle(progressBean.name)
                setContentText(getString(R.string.kk))
            }
        } else {
            notificationBuilder.setContentText(getString(R.string.kg))
            val message = AudioCutter.getErrorMessage(errorCode)
            // A null or empty message leaves the failure notification with no title, only the
            // failure text.
            if (message.isNullOrEmpty().not())
                notificationBuilder.apply { setContentTitle(message) }
        }
        val notification = notificationBuilder.build()
        val notifyMgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The id is the current time truncated to Int, so it differs from notificationId. The
        // result shows as its own entry instead of replacing the foreground notification, and
        // results posted in different milliseconds normally get different ids.
        notifyMgr.notify(System.currentTimeMillis().toInt(), notification)
    }

    override fun onCutReset(progressBean: ProgressBean) {
        // A reset builds with finished = true, which attaches the tap intent that opens
        // CutResultActivity. Progress updates build with finished = false.
        startForeground(notificationId, buildProgressNotification(progressBean, true))
    }

    override fun onCutProgress(progressBean: ProgressBean) {
        startForeground(notificationId, buildProgressNotification(progressBean, false))
    }

    @SuppressLint("InvalidWakeLockTag")
    override fun onCreate() {
        super.onCreate()
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK, "Cutter"
        )
        wakeLock?.acquire()
        val cutListeners = AudioCutter.getInstance().listeners
        if (!cutListeners.contains(this)) {
            cutListeners.add(this)
        }
    }

    /**
     * Mirrors onCreate. Without the release, the wake lock, which has no timeout, would stay held
     * after the service ends.
     */
    override fun onDestroy() {
        currentNotification = null

        AudioCutter.getInstance().listeners.remove(this)
        wakeLock?.release()

        super.onDestroy()
    }

    /**
     * Handles one save request in order: go foreground, read the bean, publish initial progress,
     * run the pipeline picked by channels, log the elapsed time, delete intermediate files,
     * optionally copy to the document tree, scan and report. The early return below skips
     * finishSave entirely.
     */
    override fun onHandleIntent(intent: Intent?) {
        // On O and later the service enters the foreground before the long native work begins. The
        // placeholder uses the same fixed string for title and text, and it is built only while
        // currentNotification is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (currentNotification == null) {
                if (notificationBuilder == null) {
                    notificationBuilder = NotificationBuilder(this, ensureChannelId()).apply {
                        notification.icon = R.drawable.gk
                        setFlag(Notification.FLAG_AUTO_CANCEL, false)
                        setFlag(Notification.FLAG_ONGOING_EVENT, true)
                    }
                }
                notificationBuilder?.apply {
                    progressMax = 0
                    progress = 0
                    isIndeterminate = false
                    contentIntent = null
                    setContentTitle(getString(R.string.kl))
                    setContentText(getString(R.string.kl))
                }
                currentNotification = notificationBuilder?.build()
            }
            startForeground(
                notificationId,
                currentNotification
            )
        }

        currentBean = intent?.getParcelableExtra("CurrentCutterBean")
        val cutterUtil = AudioCutter.getInstance()
        // Stops when there is no bean or its track is already ignored; a null bean is checked with
        // trackId -1. This happens before any file work and before finishSave, so such an intent
        // reports nothing.
        if (cutterUtil.isIgnored(currentBean?.trackId ?: -1) || currentBean == null) {
            return
        }

        // The progress bean comes from the singleton's cutterBean, not from currentBean. Missing
        // values fall back to trackId -1, 1 channel, an empty path and a total of 0. The total is
        // endMs divided by 1000, so 125000 gives 125. A total of 0 makes buildProgressNotification
        // show an indeterminate bar.
        val path = cutterUtil.cutterBean?.filePath ?: ""

        val progressBean = ProgressBean(
            cutterUtil.cutterBean?.trackId ?: -1,
            cutterUtil.cutterBean?.channels ?: 1,
            FileUtils.getNameWithoutExtension(path),
            cutterUtil.cutterBean?.filePath ?: "",
            0,
            (cutterUtil.cutterBean?.endMs ?: 0) / 1000
        )
        // Stored on the singleton so that the document-tree copy below can later rewrite its path
        // and name.
        cutterUtil.progressBean = progressBean
        // Message what = 1 carries a copy, so the UI handler gets its own instance while
        // cutterUtil.progressBean may later be changed in place.
        val msg = cutterUtil.uiHandler.obtainMessage(
            1,
            progressBean.copy()
        )
        msg.sendToTarget()
        // The bean's channels value selects the pipeline: 0 runs the cut branches, 2 the merge
        // branch, and any other value the single-range branch.
        val mode = currentBean?.channels ?: 0

        // Each branch overwrites this with 0 on success or a nonzero code on failure.
        var result = -1

        val startTime = System.currentTimeMillis()
        lastProgress = 0
        when (mode) {
            0 -> {
                // fadeIn and fadeOut both true: cuts through cutSharedAudioSlide. cutDuration
                // takes startMs and serves as the full length that endIndex is compared with.
                // startIndex and endIndex are milliseconds turned into seconds.
                currentBean!!.run {
                    if (fadeIn) {
                        if (fadeOut) {
                            // validateCutterBean must return 0 before anything else runs; any
                            // other value becomes the result unchanged.
                            result = MediaUtils.validateCutterBean(this)
                            if (result == 0) {
                                val cutDuration = startMs
                                val startSec = startIndex / 1000F
                                val endSec = endIndex / 1000F
                                // Caps the rate at 48000 when displayName equals "mp3" and at
                                // 96000 otherwise, then raises it to at least 8000. For example,
                                // 44100 with "mp3" stays 44100, 192000 otherwise becomes 96000,
                                // and 0 becomes 8000. The local sampleRate shadows the bean's
                                // property from here on.
                                val rate = min(
                                    sampleRate,
                                    if ("mp3" == displayName) 48000 else 96000
                                )
                                val sampleRate = max(rate, 8000)
                                RecordAnalytics.recordReady = false
                                Analytics.logEvent(
                                    when (cutterUtil.operationType) {
                                        1 -> "TrimAudio"
                                        2 -> "MergeAudio"
                                        3 -> "EditVolume"
                                        else -> "CutAudio"
                                    }, "StartSave"
                                )
                                MediaUtils.migrateCutterFile(this)
                                // Incomplete media info means no cutting runs; the result is 260
                                // and the event is logged as NotSupported.
                                if (MediaUtils.isMediaInfoIncomplete(sourcePath)) {
                                    Analytics.logEvent("CutterResultError", "NotSupported")
                                    result = 260
                                } else {
                                    // Range starting at or before 0: a single piece is cut, from
                                    // endSec to the full length in seconds, straight into
                                    // filePath.
                                    if (startIndex <= 0) {
                                        result = ICutter.cutSharedAudioSlide(
                                            sourcePath,
                                            filePath,
                                            endSec.toString(),
                                            (cutDuration / 1000F).toString(),
                                            bitrate,
                                            sampleRate.toString(),
                                            codec
                                        )
                                    } else if (endIndex < cutDuration) {
                                        // Range strictly inside the audio: the part before it goes
                                        // to tempPath and the part after it to outputPath. A list
                                        // file names both parts and concatFiles joins them into
                                        // filePath. For example, with length 60000 and range
                                        // 10000–20000 the pieces are 0–10 s and 20–60 s.
                                        val storagePath = FileUtils.getStoragePath(App.instance)
                                        val appPath: String
                                        // The list file goes in "<storage>/temp" when a storage
                                        // path exists and in the public Documents directory
                                        // otherwise. The directory is created if missing, and the
                                        // millis prefix gives each job its own list file name.
                                        if (storagePath.isNullOrEmpty()) {
                                            appPath =
                                                FileUtils.getPublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                                        } else {
                                            appPath = "$storagePath${File.separator}temp"
                                        }
                                        if (!FileUtils.exists(appPath)) {
                                            FileUtils.createDir(appPath)
                                        }
                                        val listTextPath = "$appPath${File.separator}${System.currentTimeMillis()}temp.txt"

                                        val cutFile1Success = ICutter.cutSharedAudioSlide(
                                            sourcePath,
                                            tempPath,
                                            "0",
                                            startSec.toString(),
                                            bitrate,
                                            sampleRate.toString(),
                                            codec
                                        )
                                        // The track can become ignored while a piece is cut.
                                        // return@run leaves only the run block, so control reaches
                                        // the ignored-track cleanup after the when, which deletes
                                        // the pieces and reports 209.
                                        if (cutterUtil.isIgnored(trackId)) {
                                            result = 209
                                            return@run
                                        }
                                        // The list uses ffmpeg concat syntax, one "file '<path>'"
                                        // line per piece, and includes only pieces whose cut
                                        // returned 0. If the first cut fails the list starts with
                                        // a line break, and if both fail concatFiles gets an empty
                                        // list.
                                        var listTxt = if (cutFile1Success == 0) "file '$tempPath'" else ""
                                        val cutFile2Success = ICutter.cutSharedAudioSlide(
                                            sourcePath,
                                            outputPath,
                                            endSec.toString(),
                                            (cutDuration / 1000F).toString(),
                                            bitrate,
                                            sampleRate.toString(),
                                            codec
                                        )
                                        if (cutterUtil.isIgnored(trackId)) {
                                            result = 209
                                            return@run
                                        }
                                        if (cutFile2Success == 0) {
                                            listTxt += "\r\nfile '$outputPath'"
                                        }
                                        val listFile = File(listTextPath)
                                        // A list file that cannot be written gives 208 without
                                        // calling concatFiles. The list file is deleted either
                                        // way; tempPath and outputPath are removed later by
                                        // DeleteFilesTask.
                                        result = if (FileUtils.writeTextFile(listFile, listTxt)) {
                                            ICutter.concatFiles(
                                                listTextPath,
                                                filePath,
                                                startSec.toString(),
                                                endSec.toString(),
                                                bitrate,
                                                sampleRate.toString(),
                                                codec
                                            )
                                        } else {
                                            208
                                        }
                                        listFile.delete()
                                    } else {
                                        // Range reaching the end (endIndex at or beyond
                                        // cutDuration): only the head, from 0 to startSec, is
                                        // written to filePath.
                                        result = ICutter.cutSharedAudioSlide(
                                            sourcePath,
                                            filePath,
                                            "0",
                                            startSec.toString(),
                                            bitrate,
                                            sampleRate.toString(),
                                            codec
                                        )
                                    }
                                    // A nonzero native code is kept unless getFileSize reports
                                    // under 10 for filePath, in which case the result becomes 220.
                                    // A failure that still left a file of size 10 or more reports
                                    // the native code.
                                    if (result != 0) {
                                        println("ffmpeg errorCode = $result")
                                        val size = FileUtils.getFileSize(filePath)
                                        if (size < 10F) {
                                            result = 220
                                        }
                                    }
                                }
                            }
                        } else {
                            // fadeIn without fadeOut: one cutSharedAudioMiddle call over
                            // startSec..endSec, with null and a fixed "1.0" as its last two
                            // arguments.
                            result = MediaUtils.validateCutterBean(this)
                            if (result == 0) {
                                val cutDuration = startMs
                                var startSec = startIndex / 1000F
                                val endSec = endIndex / 1000F
                                // If the range covers exactly the whole length and that length is
                                // over 500 ms, the start moves to 0.5 s. For example, cutDuration
                                // 3000 with range 0–3000 gives 3.0 − 0.0 == 3.0, so startSec
                                // becomes 0.5. The Float comparison is exact, so a range one
                                // millisecond short does not match.
                                if ((endSec - startSec) == (cutDuration / 1000F) && cutDuration > 500L) {
                                    startSec = 0.5F
                                }
                                val rate = min(
                                    sampleRate,
                                    if ("mp3" == displayName) 48000 else 96000
                                )
                                val sampleRate = max(rate, 8000)
                                RecordAnalytics.recordReady = false
                                Analytics.logEvent(
                                    when (cutterUtil.operationType) {
                                        1 -> "TrimAudio"
                                        2 -> "MergeAudio"
                                        3 -> "EditVolume"
                                        else -> "CutAudio"
                                    }, "StartSave"
                                )
                                MediaUtils.migrateCutterFile(this)
                                if (MediaUtils.isMediaInfoIncomplete(sourcePath)) {
                                    Analytics.logEvent("CutterResultError", "NotSupported")
                                    result = 260
                                } else {
                                    result = ICutter.cutSharedAudioMiddle(
                                        sourcePath,
                                        filePath,
                                        startSec.toString(),
                                        endSec.toString(),
                                        bitrate,
                                        sampleRate.toString(),
                                        codec,
                                        null,
                                        "1.0"
                                    )
                                    if (result != 0) {
                                        println("ffmpeg errorCode = $result")
                                        val size = FileUtils.getFileSize(filePath)
                                        if (size < 10F) {
                                            result = 220
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // fadeIn false: the same three-way split by range position as above, but
                        // through cutAudioSlide, which also takes a volume argument.
                        result = MediaUtils.validateCutterBean(this)
                        if (result == 0) {
                            val cutDuration = startMs
                            val startSec = startIndex / 1000F
                            val endSec = endIndex / 1000F
                            val rate = min(
                                sampleRate,
                                if ("mp3" == displayName) 48000 else 96000
                            )
                            val sampleRate = max(rate, 8000)
                            RecordAnalytics.recordReady = false
                            Analytics.logEvent(
                                when (cutterUtil.operationType) {
                                    1 -> "TrimAudio"
                                    2 -> "MergeAudio"
                                    3 -> "EditVolume"
                                    else -> "CutAudio"
                                }, "StartSave"
                            )
                            MediaUtils.migrateCutterFile(this)
                            if (MediaUtils.isMediaInfoIncomplete(sourcePath)) {
                                Analytics.logEvent("CutterResultError", "NotSupported")
                                result = 260
                            } else {
                                if (startIndex <= 0) {
                                    // Null when volume is exactly 1.0F, otherwise its text, so
                                    // 1.5F gives "1.5". Each case below derives the value the same
                                    // way.
                                    val volumeValue = volume.let {
                                        if (it != 1.0F) {
                                            return@let it.toString()
                                        } else null
                                    }
                                    result = ICutter.cutAudioSlide(
                                        sourcePath,
                                        filePath,
                                        endSec.toString(),
                                        (cutDuration / 1000F).toString(),
                                        bitrate,
                                        sampleRate.toString(),
                                        codec,
                                        volumeValue
                                    )
                                } else if (endIndex < cutDuration) {
                                    val storagePath = FileUtils.getStoragePath(App.instance)
                                    val appPath = if (storagePath.isNullOrEmpty()) {
                                        FileUtils.getPublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                                    } else {
                                        "$storagePath${File.separator}temp"
                                    }
                                    if (!FileUtils.exists(appPath)) {
                                        FileUtils.createDir(appPath)
                                    }
                                    val listTextPath = "$appPath${File.separator}${System.currentTimeMillis()}temp.txt"
                                    val volumeValue = volume.let {
                                        if (it != 1.0F) {
                                            return@let it.toString()
                                        } else null
                                    }

                                    // concatFiles takes no volume, so the volume is applied only
                                    // here and in the second piece, as each piece is cut.
                                    val cutFile1Success = ICutter.cutAudioSlide(
                                        sourcePath,
                                        tempPath,
                                        "0",
                                        startSec.toString(),
                                        bitrate,
                                        sampleRate.toString(),
                                        codec,
                                        volumeValue
                                    )
                                    if (cutterUtil.isIgnored(trackId)) {
                                        result = 209
                                        return@run
                                    }
                                    var listTxt = if (cutFile1Success == 0) "file '$tempPath'" else ""
                                    val cutFile2Success = ICutter.cutAudioSlide(
                                        sourcePath,
                                        outputPath,
                                        endSec.toString(),
                                        (cutDuration / 1000F).toString(),
                                        bitrate,
                                        sampleRate.toString(),
                                        codec,
                                        volumeValue
                                    )
                                    if (cutterUtil.isIgnored(trackId)) {
                                        result = 209
                                        return@run
                                    }
                                    if (cutFile2Success == 0) {
                                        listTxt += "\r\nfile '$outputPath'"
                                    }
                                    val listFile = File(listTextPath)
                                    result = if (FileUtils.writeTextFile(listFile, listTxt)) {
                                        ICutter.concatFiles(
                                            listTextPath,
                                            filePath,
                                            startSec.toString(),
                                            endSec.toString(),
                                            bitrate,
                                            sampleRate.toString(),
                                            codec
                                        )
                                    } else {
                                        208
                                    }
                                    listFile.delete()
                                } else {
                                    val volumeValue = volume.let {
                                        if (it != 1.0F) {
                                            return@let it.toString()
                                        } else null
                                    }
                                    result = ICutter.cutAudioSlide(
                                        sourcePath,
                                        filePath,
                                        "0",
                                        startSec.toString(),
                                        bitrate,
                                        sampleRate.toString(),
                                        codec,
                                        volumeValue
                                    )
                                }
                                if (result != 0) {
                                    println("ffmpeg errorCode = $result")
                                    val size = FileUtils.getFileSize(filePath)
                                    if (size < 10F) {
                                        result = 220
                                    }
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                currentBean!!.run {
                    // channels 2 requires the bean to be a MergeBean; any other bean type makes
                    // this cast throw.
                    val mergeBean = this as MergeBean
                    val audioPaths = mergeBean.inputNames
                    // A null or empty inputNames, or any entry rejected by isValidInput, counts as
                    // invalid.
                    val isValidInput = if (!audioPaths.isNullOrEmpty()) {
                        audioPaths.find { !FileUtils.isValidInput(it) } == null
                    } else {
                        false
                    }

                    // The checks run in order and the first failure wins: invalid inputs give 250,
                    // an output parent folder that is missing and cannot be created gives 230, and
                    // native libraries that fail to load give 210. A filePath with no parent skips
                    // the folder check.
                    result = if (!isValidInput) {
                        250
                    } else {
                        val parentFile = File(mergeBean.filePath).parentFile
                        if (null != parentFile && !parentFile.exists() && !parentFile.mkdirs()) {
                            230
                        } else {
                            if (!ICutter.loadNativeLibs()) {
                                210
                            } else {
                                0
                            }
                        }
                    }
                    if (result == 0) {
                        // The same 8000 to 48000/96000 clamp, applied to mergeBean.sampleRate.
                        val sampleRate = max(
                            min(
                                mergeBean.sampleRate,
                                if ("mp3" == displayName) 48000 else 96000
                            ),
                            8000
                        )
                        RecordAnalytics.recordReady = false
                        Analytics.logEvent(
                            when (cutterUtil.operationType) {
                                1 -> "TrimAudio"
                                2 -> "MergeAudio"
                                3 -> "EditVolume"
                                else -> "CutAudio"
                            }, "StartSave"
                        )

                        // isSupport records whether any input needed copying, so NeedMigrate is
                        // logged once. migrateImportFilesSuccess turns false at the first failed
                        // copy, and that failure is logged once with the uri and device info.
                        var isSupport = false
                        var migrateImportFilesSuccess = true
                        var privateMigrateDir: File? = null
                        // Starts false and turns true as soon as any input is copied. After the
                        // job, a true value makes startPostProcessTask delete those copies.
                        mergeBean.normalize = false
                        for (i in mergeBean.inputPaths.indices) {
                            // Only inputs with a cached content uri in AppFileCache are copied;
                            // all others are merged from their paths unchanged.
                            val fileEntry = AppFileCache.getInstance().entries[mergeBean.inputPaths[i]]
                            if (fileEntry?.uri != null) {
                                if (!isSupport) {
                                    Analytics.logEvent(
                                        when (cutterUtil.operationType) {
                                            1 -> "TrimAudio"
                                            2 -> "MergeAudio"
                                            3 -> "EditVolume"
                                            else -> "CutAudio"
                                        }, "NeedMigrate"
                                    )
                                    isSupport = true
                                }

                                if (privateMigrateDir == null) {
                                    privateMigrateDir = App.instance.getExternalFilesDir("")
                                }
                                // Each copy goes to its own "migrate/cutter/<millis>" folder under
                                // the app's external files directory and keeps the input's file
                                // name.
                                val migrateDirFile = File(
                                    privateMigrateDir, "migrate/cutter/" + System.currentTimeMillis()
                                )
                                if (!migrateDirFile.exists()) {
                                    migrateDirFile.mkdirs()
                                }
                                val migratePath =
                                    migrateDirFile.absolutePath + File.separator + FileUtils.getFileName(mergeBean.inputPaths[i])
                                val copySuccess = FileUtils.copyUriToFile(
                                    App.instance, fileEntry.uri, File(migratePath)
                                )
                                if (!copySuccess) {
                                    if (migrateImportFilesSuccess) {
                                        Analytics.logEvent(
                                            "MigrateCutterGroupFail", fileEntry.uri.toString()
                                        )
                                        Analytics.logEvent(
                                            "MigrateCutterGroupDevice",
                                            RecordSettings.getInstance().getDeviceInfo()
                                        )
                                    }
                                    migrateImportFilesSuccess = false
                                } else {
                                    // inputNames is indexed in step with inputPaths.
                                    // startPostProcessTask relies on that alignment to tell copies
                                    // apart from originals.
                                    mergeBean.inputNames[i] = migratePath
                                    mergeBean.normalize = true
                                }
                            }
                        }
                        if (isSupport && migrateImportFilesSuccess) {
                            Analytics.logEvent(
                                when (cutterUtil.operationType) {
                                    1 -> "TrimAudio"
                                    2 -> "MergeAudio"
                                    3 -> "EditVolume"
                                    else -> "CutAudio"
                                }, "MigrateSuccess"
                            )
                        }
                        // One failed copy makes the whole merge return -12 without calling the
                        // merger. Copies that did succeed have already set normalize, so they are
                        // still deleted afterwards.
                        result = if (!migrateImportFilesSuccess) {
                            -12
                        } else {
                            // Receives the possibly rewritten inputNames, both output paths, the
                            // input count as a string, the clamped rate and a fixed "128000". The
                            // size check below turns a failure that left only a tiny filePath into
                            // 220.
                            result = ICutter.mergerToMp3(
                                mergeBean.inputNames,
                                mergeBean.filePath,
                                mergeBean.mergedOutputPath,
                                mergeBean.inputNames.size.toString(),
                                sampleRate.toString(),
                                "128000",
                            )
                            if (result != 0) {
                                println("ffmpeg errorCode = $result")
                                val size = FileUtils.getFileSize(mergeBean.filePath)
                                if (size < 10F) {
                                    result = 220
                                }
                            }
                            result
                        }
                    }
                }
            }
            else -> {
                // Any other channels value: extracts the single range startIndex..endIndex
                // directly, through cutSharedAudioSlide when fadeIn is true and through
                // cutAudioSlide with volume otherwise.
                currentBean!!.run {
                    if (fadeIn) {
                        result = MediaUtils.validateCutterBean(this)
                        if (result == 0) {
                            val rate = min(
                                sampleRate,
                                if ("mp3" == displayName) 48000 else 96000
                            )
                            val sampleRate = max(rate, 8000)
                            // A negative startIndex counts as 0, so -300 gives 0.0. The end bound
                            // is endIndex / 1000 with no clamp.
                            val startSec = max(startIndex, 0) / 1000F
                            RecordAnalytics.recordReady = false
                            Analytics.logEvent(
                                when (cutterUtil.operationType) {
                                    1 -> "TrimAudio"
                                    2 -> "MergeAudio"
                                    3 -> "EditVolume"
                                    else -> "CutAudio"
                                }, "StartSave"
                            )
                            MediaUtils.migrateCutterFile(this)
                            if (!MediaUtils.isMediaInfoIncomplete(sourcePath)) {
                                result = ICutter.cutSharedAudioSlide(
                                    sourcePath,
                                    filePath,
                                    startSec.toString(),
                                    (endIndex / 1000F).toString(),
                                    bitrate,
                                    sampleRate.toString(),
                                    codec
                                )
                                // The same under-10 size rule as the cut branches, without
                                // printing the native code.
                                if (result != 0) {
                                    val size = FileUtils.getFileSize(filePath)
                                    if (size < 10F) {
                                        result = 220
                                    }
                                }
                            } else {
                                Analytics.logEvent("CutterResultError", "NotSupported")
                                result = 260
                            }
                        }
                    } else {
                        result = MediaUtils.validateCutterBean(this)
                        if (result == 0) {
                            val rate = min(
                                sampleRate,
                                if ("mp3" == displayName) 48000 else 96000
                            )
                            val sampleRate = max(rate, 8000)
                            val startSec = max(startIndex, 0) / 1000F
                            DurationFormatter.format((endIndex - startIndex).toLong())
                            RecordAnalytics.recordReady = false
                            Analytics.logEvent(
                                when (cutterUtil.operationType) {
                                    1 -> "TrimAudio"
                                    2 -> "MergeAudio"
                                    3 -> "EditVolume"
                                    else -> "CutAudio"
                                }, "StartSave"
                            )
                            MediaUtils.migrateCutterFile(this)
                            if (!MediaUtils.isMediaInfoIncomplete(sourcePath)) {
                                val volumeValue = volume.let {
                                    if (it != 1.0F) {
                                        return@let it.toString()
                                    } else null
                                }
                                // The volume string here follows the same rule: null at exactly
                                // 1.0F, otherwise the value's text.
                                result = ICutter.cutAudioSlide(
                                    sourcePath,
                                    filePath,
                                    startSec.toString(),
                                    (endIndex / 1000F).toString(),
                                    bitrate,
                                    sampleRate.toString(),
                                    codec,
                                    volumeValue
                                )
                                if (result != 0) {
                                    val size = FileUtils.getFileSize(filePath)
                                    if (size < 10F) {
                                        result = 220
                                    }
                                }
                            } else {
                                Analytics.logEvent("CutterResultError", "NotSupported")
                                result = 260
                            }
                        }
                    }
                }
            }
        }
        // Whole seconds across whichever branch ran; 2500 ms logs "2".
        val costTime = (System.currentTimeMillis() - startTime) / 1000
        Analytics.logEvent("SaveConsumeTime", "$costTime")
        // Ignored track: the output, temp and second-piece files are all deleted, and 209 is
        // reported with success false. The method then returns before the document-tree copy and
        // the media scan.
        if (cutterUtil.isIgnored(currentBean?.trackId ?: -1)) {
            DeleteFilesTask(currentBean?.filePath ?: "", currentBean?.tempPath ?: "", currentBean?.outputPath ?: "").start()
            if (currentBean != null && currentBean!!.normalize)
                startPostProcessTask()
            cutterUtil.finishSave(209, false)
            return
        }
        // The normal path keeps filePath and deletes only the two intermediate pieces.
        DeleteFilesTask(currentBean?.tempPath ?: "", currentBean?.outputPath ?: "").start()
        // Cleans up copied merge inputs, or sourcePath for other bean types, whenever the bean's
        // normalize flag is set.
        if (currentBean != null && currentBean!!.normalize)
            startPostProcessTask()
        // Copy the saved file into the user-chosen document tree, if one is set
        if (result == 0 && RecordStorage.hasStoragePath()) {
            val file = File(currentBean?.filePath ?: "")
            val useSAFPathUri = DocumentTree(App.instance).getTreeUri()
            var treeUri: String?
            try {
                // Resolves the chosen tree to a filesystem path. Any exception leaves treeUri
                // empty, which skips the copy.
                val documentId = DocumentsContract.getTreeDocumentId(useSAFPathUri)
                treeUri = ContentHelper.getFilePathFromUri(
                    App.application,
                    DocumentsContract.buildDocumentUriUsingTree(useSAFPathUri, documentId)
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
                treeUri = ""
            }
            // The copy is also skipped when the tree resolves to the default record directory or
            // to the public Movies directory.
            if (!TextUtils.isEmpty(treeUri)
                && FileUtils.getDefaultRecordDir() != treeUri
                && FileUtils.getPublicDirectory(Environment.DIRECTORY_MOVIES) != treeUri
            ) {
                val fileName = FileUtils.getFileName(currentBean?.filePath) ?: ""
                // Splits at the first dot, so "take.v2.mp3" gives name "take" and extension
                // ".v2.mp3". A name with no dot, or one starting with a dot, is not copied.
                val index = if (fileName.isNotEmpty()) {
                    fileName.indexOf(".")
                } else -1
                if (index >= 0) {
                    val name = fileName.substring(0, index)
                    if (name.isNotEmpty()) {
                        val extension = fileName.substring(index, fileName.length)
                        if (extension.isNotEmpty()) {
                            val documentUri = DocumentTree.findDocumentUri(this, useSAFPathUri, name, extension)
                            var uri: Uri? = null
                            // Any exception from the copy is dropped and leaves uri null, so the
                            // output then stays only at its local path.
                            try {
                                uri = DocumentTree.copyFileToTree(
                                    this,
                                    DocumentTree.toDocumentUri(documentUri),
                                    file
                                )
                            } catch (ex: Exception) {
                            }
                            if (uri != null) {
                                val holder = AudioCutter.getInstance()
                                // After a successful copy, the resolved path replaces filePath in
                                // the singleton's cutterBean, in its progressBean path and name,
                                // and in currentBean. The scan and the result then refer to the
                                // copy; an empty resolved path changes nothing.
                                val migratePath = ContentHelper.getFilePathFromUri(App.instance, uri) ?: ""
                                if (!TextUtils.isEmpty(migratePath)) {
                                    val oldPath = holder.cutterBean?.filePath ?: ""
                                    val parentFile = File(migratePath).parentFile
                                    // When the copy lands in a folder whose name starts with ".",
                                    // the uri-to-path pair is added to AppFileCache.
                                    val isHiddenAppFolder = parentFile?.name?.startsWith(".") ?: false
                                    if (isHiddenAppFolder) {
                                        AppFileCache.getInstance().addEntry(uri, migratePath)
                                    }
                                    val thumbnailManager = ThumbnailManager.getInstance()
                                    thumbnailManager.copyThumbnail(oldPath, migratePath)
                                    holder.cutterBean?.filePath = migratePath
                                    // progressBean was assigned on the singleton at the start of
                                    // this method.
                                    holder.progressBean!!.path = holder.cutterBean?.filePath ?: ""
                                    val progressName = FileUtils.getNameWithoutExtension(holder.progressBean!!.path)
                                    holder.progressBean!!.name = progressName
                                }
                                if (migratePath.isNotEmpty()) {
                                    currentBean?.filePath = migratePath
                                }
                            }
                        }
                    }
                }
            }
        }
        // Scans the final file: the tree copy when one was made, otherwise the local output.
        MediaFileUtils.scanMediaFile(this, currentBean?.filePath)

        // Success is reported as true only for result 0; every nonzero code is passed through as
        // the failure code.
        cutterUtil.finishSave(result, result == 0)
    }

    /**
     * Builds the foreground progress notification and caches it in currentNotification. The
     * percentage is current * 100 / total, rounded, so 30 of 120 gives 25. A total of 0 or less
     * gives an indeterminate bar with fixed text, and a current of 0 or less shows 0 without
     * touching lastProgress.
     */
    private fun buildProgressNotification(
        progressBean: ProgressBean,
        finished: Boolean
    ): Notification? {
        if (notificationBuilder == null) {
            notificationBuilder =
                NotificationBuilder(this, ensureChannelId()).apply {
                    notification.icon = R.drawable.gk
                    setFlag(Notification.FLAG_AUTO_CANCEL, false)
                    setFlag(Notification.FLAG_ONGOING_EVENT, true)
                }
        }

        val max = progressBean.total
        val indeterminate = max <= 0

        var progress = 0
        if (!indeterminate && progressBean.current > 0) {
            val progressFloat = progressBean.current * 100F / max
            progress = progressFloat.roundToInt()
            // retryCount from the singleton acts as a floor on the percentage. It is applied
            // before the lastProgress floor and the 0–100 clamp, so a floor above 100 still ends
            // at 100.
            if (progress < AudioCutter.getInstance().retryCount) {
                progress = AudioCutter.getInstance().retryCount
            }
            // Never let the shown progress go backwards
            if (progress < lastProgress) {
                progress = lastProgress
            }
            if (progress < 0) {
                progress = 0
            } else if (progress > 100) {
                progress = 100
            }
            // Stored so the next update cannot show a lower value than this one.
            lastProgress = progress
        }
        // Adds a tap intent that opens CutResultActivity, with a random request code from 0 to
        // 9998 and flags taken from ShareUtils. Because the builder is shared, the intent stays on
        // later progress builds until onCutStarted clears it.
        if (finished) {
            notificationBuilder?.apply {
                contentIntent = PendingIntent.getActivity(
                    this@CutterService,
                    (Math.random() * 9999).toInt(),
                    Intent(this@CutterService, CutResultActivity::class.java),
                    ShareUtils.getPendingIntentFlags()
                )
            }
        }
        notificationBuilder?.apply {
            setContentTitle(progressBean.name)
            // Fixed text while indeterminate; otherwise a string resource formatted with the
            // percentage.
            setContentText(
                if (indeterminate)
                    getString(R.string.kl) else getString(
                    R.string.ki,
                    progress
                )
            )
            progressMax = 100
            this.progress = progress
            isIndeterminate = indeterminate
        }
        currentNotification = notificationBuilder?.build()
        return currentNotification
    }

    /**
     * For a MergeBean, deletes each inputNames entry that differs from its inputPaths entry, which
     * are the copies made during the merge; for other beans, deletes sourcePath. It runs only
     * after the native work has finished, so nothing still reads those files.
     */
    private fun startPostProcessTask() {
        if (currentBean is MergeBean) {
            val currentBean = currentBean as MergeBean
            val array = ArrayList<String>()
            currentBean.run {
                for (index in inputPaths.indices) {
                    // Reads inputNames at every index of inputPaths, so inputNames must be at
                    // least as long as inputPaths or this throws.
                    if (inputPaths[index] != inputNames[index]) {
                        val path = inputNames[index]
                        array.add(path)
                    }
                }
            }
            DeleteFilesTask(*array.toTypedArray()).start()
        } else {
            DeleteFilesTask(currentBean?.sourcePath ?: "").start()
        }
    }
}
