/*
 * Runs as a process-wide singleton that reports the progress and outcome of an audio trim, merge,
 * volume-edit or cut operation to registered listeners on the main thread. Start, progress and
 * finish events arrive as messages to `uiHandler`. After a start message, a self-reposting
 * `TIME_OUT` message keeps pushing progress callbacks at random intervals until the operation
 * finishes, is ignored or hits a retry cap. `finishSave` closes an operation: on success it stores
 * the output file in the repository and may queue a backup, and on failure it logs details. Either
 * way it posts the finish message and resets the shared `progressBean`.
 */
package com.sylaren.soundrecord.cutter

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.cutter.bean.CutterBean
import com.sylaren.soundrecord.recorder.RecordSettings
import com.sylaren.soundrecord.voiceedit.R
import java.io.File
import java.util.Date
import java.util.LinkedList
import unnamed.Analytics
import unnamed.AudioFile
import unnamed.AudioUtils
import unnamed.CutterListener
import unnamed.ProgressBean
import unnamed.FileUtils
import unnamed.GoogleDriveSession
import unnamed.RecordAnalytics
import unnamed.BackupManager
import unnamed.SaveNotifier
import unnamed.SubscriptionManager
import unnamed.ThumbnailManager

class AudioCutter {
    /**
     * Iterated on the main looper by every handler branch.
     */
    val listeners = LinkedList<CutterListener>()
    /**
     * Describes the operation in progress. Its id filters incoming updates. Messages carry
     * `copy()` snapshots of it, so the reset at the end of `finishSave` does not alter messages
     * already queued.
     */
    @JvmField var progressBean = ProgressBean(0)
    var cutterBean: CutterBean? = null
    /**
     * Set true by begin and update messages and false by the finish message; the `TIME_OUT` loop
     * keeps reposting only while it is true.
     */
    var running = false
    var savedRecord: AudioFile? = null
    /**
     * Reset on begin and increased on each `TIME_OUT` tick. Ticks 1 to 57 repost, and tick 58
     * stops the loop. With 100–900 ms per tick, that is about 5.7 to 51.3 seconds of progress
     * callbacks.
     */
    var retryCount = 0
    /**
     * Cleared as the first step of `finishSave`.
     */
    var busy = false
    @JvmField var startTimeMillis: Long = 0L
    @JvmField var endTimeMillis: Long = 0L
    /**
     * Operation ids whose progress callbacks are suppressed. `finishSave` removes the id of the
     * operation it closes.
     */
    val ignoredIds = arrayListOf<Long>()
    /**
     * Selects the analytics name: 1 is trim, 2 is merge, 3 is volume edit, and any other value
     * counts as a cut. Type 3 also clears the subscription flag on success.
     */
    @JvmField var operationType: Int = 1


    /**
     * Every message sent here must carry a ProgressBean in obj, or the cast throws.
     */
    @JvmField val uiHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val bean = msg.obj as ProgressBean
            when (msg.what) {
                // Starts the progress loop right away with a snapshot of the live `progressBean`
                // rather than the message's bean.
                KEY_UI_PROGRESS_HANDLER_BEGIN -> {
                    retryCount = 0
                    running = true
                    listeners.forEach {
                        it.onCutStarted(bean.path)
                    }
                    uiHandler.sendMessageDelayed(
                        uiHandler.obtainMessage(KEY_UI_PROGRESS_HANDLER_TIME_OUT, progressBean.copy()),
                        0L
                    )
                }

                KEY_UI_PROGRESS_HANDLER_UPDATING -> {
                    // Drops updates that are stale or suppressed: those whose id is not the
                    // current operation's, or whose id is on the ignore list.
                    if (bean.id != progressBean.id || isIgnored(bean.id)) return
                    running = true
                    listeners.forEach {
                        it.onCutProgress(bean)
                    }
                }

                // Listeners are told first. Then the loop is stopped by clearing `running` and
                // removing any pending `TIME_OUT` message.
                KEY_UI_PROGRESS_HANDLER_FINISHED -> {
                    listeners.forEach {
                        // arg1 = success flag, arg2 = error code
                        it.onCutFinished(bean, msg.arg1 == 1, msg.arg2)
                    }
                    running = false
                    stopProgressTimer()
                }

                KEY_UI_PROGRESS_HANDLER_TIME_OUT -> {
                    // 以 100~900ms 的随机间隔继续推进进度
                    val delay = (1..9).random() * 100
                    // Counted before the running check, so the cap applies even while updates keep
                    // arriving.
                    retryCount++
                    if (retryCount > MAX_PROGRESS_RETRY_COUNT) {
                        stopProgressTimer()
                        return
                    }
                    // The next tick is queued before listeners are notified, and it carries a
                    // fresh snapshot. The early return skips `stopProgressTimer`, which only runs
                    // once the operation is no longer running or is ignored.
                    if (running && !isIgnored(bean.id)) {
                        uiHandler.sendMessageDelayed(
                            uiHandler.obtainMessage(KEY_UI_PROGRESS_HANDLER_TIME_OUT, progressBean.copy()),
                            delay.toLong()
                        )
                        listeners.forEach {
                            it.onCutProgress(bean)
                        }
                        return
                    }
                    stopProgressTimer()
                }
            }
        }
    }


    /**
     * Removes only pending `TIME_OUT` messages; begin, update and finish messages stay queued.
     */
    private fun stopProgressTimer() {
        uiHandler.removeMessages(KEY_UI_PROGRESS_HANDLER_TIME_OUT)
    }

    fun isIgnored(id: Long): Boolean {
        return ignoredIds.contains(id)
    }

    /**
     * `retCode` 0 selects the success path. `success` and `retCode` are also forwarded to
     * listeners as `arg1` and `arg2` of the finish message.
     */
    fun finishSave(retCode: Int, success: Boolean) {
        busy = false
        if (retCode == 0) {
            if (operationType == 3) {
                SubscriptionManager.getInstance().subscribed = false
            }
            // Logs a save event only while `RecordAnalytics.recordReady` is false; this method
            // sets the flag and never clears it.
            if (!RecordAnalytics.recordReady) {
                RecordAnalytics.recordReady = true
                Analytics.logEvent(
                    when (getInstance().operationType) {
                        2 -> {
                            "MergeAudio"
                        }

                        1 -> {
                            "TrimAudio"
                        }

                        3 -> {
                            "EditVolume"
                        }

                        else -> "CutAudio"
                    },
                    "SucceedSave"
                )
            }

            SaveNotifier.notifySaved()
            // Falls back to an empty string when no `cutterBean` is set.
            val outputPath = cutterBean?.filePath ?: ""

            // Any old preference and database row for this path are removed before a fresh row is
            // inserted, so saving over an existing file leaves a single entry.
            App.injector.getRepository()
                .removePreference(outputPath)
            FileUtils.refreshFile(File(outputPath))

            App.injector.getRepository()
                .deleteByPath(outputPath)
            val dao = App.injector.getRepository()
            val path = cutterBean?.filePath
            val markers = AudioUtils.joinMarkers(cutterBean?.markers?.toList())
            val album = cutterBean?.album ?: ""
            // `savedRecord` stays null when the path is empty or the insert throws.
            savedRecord = if (!path.isNullOrEmpty()) {
                try {
                    val file = File(path)
                    // Format, sample rate, bit rate and channels come from the current settings
                    // rather than from the file. The waveform array is all zeros, sized
                    // `pixelScale` × 1.5 and truncated; for example, a `pixelScale` of 18 gives 27
                    // entries.
                    dao.insert(
                        AudioFile(
                            -1,
                            FileUtils.getNameWithoutExtension(file.name),
                            0L,
                            file.lastModified(),
                            Date().time,
                            Long.MAX_VALUE,
                            path,
                            RecordSettings.getInstance().getFormat().suffix,
                            0L,
                            RecordSettings.getInstance().getSampleRate(),
                            RecordSettings.getInstance().bitRate,
                            RecordSettings.getInstance().getChannels(),
                            false,
                            false,
                            IntArray((App.pixelScale * 1.5f).toInt()),
                            markers,
                            album,
                            false,
                            ""
                        )
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }

            // The artist preference is written only for a non-empty artist, after the row exists.
            if (!cutterBean?.artist.isNullOrEmpty()) {
                App.injector.getRepository()
                    .savePreference(cutterBean?.filePath ?: "", (cutterBean?.artist ?: ""))
            }

            // A negative value sets the `GoogleDriveSession` state to 1. Zero queues the new
            // record for backup. A positive value does neither.
            val homeListContainsFiles = BackupManager.provider.getInstance().backupMode
            if (homeListContainsFiles < 0) {
                GoogleDriveSession.getInstance().setState(1)
            }
            if (homeListContainsFiles == 0) {
                // No backup is queued when `toListItem` yields null.
                AudioUtils.toListItem(savedRecord)?.let {
                    BackupManager.provider.getInstance()
                        .queueBackup(it, true)
                }
            }
        } else {
            if (!RecordAnalytics.recordReady) {
                RecordAnalytics.recordReady = true
                Analytics.logEvent(
                    when (getInstance().operationType) {
                        2 -> {
                            "MergeAudio"
                        }

                        1 -> {
                            "TrimAudio"
                        }

                        3 -> {
                            "EditVolume"
                        }

                        else -> "CutAudio"
                    },
                    "FailedSave"
                )
            }
            // On failure, logs the source file's extension (`"NULL"` when there is none) and then
            // a detail event keyed by the operation name, such as `TrimAudioFailedFileInfo`.
            cutterBean?.let {
                Analytics.logEvent(
                    "CutterUnsupported",
                    FileUtils.getExtension(it.sourcePath) ?: "NULL"
                )
                val key = when (getInstance().operationType) {
                    2 -> {
                        "MergeAudio"
                    }
                    1 -> {
                        "TrimAudio"
                    }
                    3 -> {
                        "EditVolume"
                    }

                    else -> "CutAudio"
                }
                val failedKey = "${key}FailedFileInfo"
                val fail = it.title ?: "NULL"
                val toInfo = it.coverPath
                val fromInfo = RecordSettings.getInstance().srcCutterFileName
                val fromNames = fromInfo.split(".")
                // Sends the detail event only when both names contain a dot. For example, a source
                // of "song.mp3" and an output of "/music/out.m4a" give
                // "SrcName:mp3,Format:<title>,DstName:m4a,Format:<coverPath>".
                if (fromNames.size >= 2) {
                    val dstPath = it.filePath
                    val dstNames = dstPath.split(".")

                    if (dstNames.size >= 2) {
                        val infoAll = "SrcName:${fromNames.get(1)},Format:${fail},DstName:${dstNames.get(1)},Format:${toInfo}"
                        Analytics.logEvent(failedKey, infoAll)
                    }
                }
            }
            // Drops any thumbnail cached for the output path of the failed save.
            ThumbnailManager.getInstance().removeThumbnail(cutterBean?.filePath ?: "")
        }

        // UI 线程回调
        uiHandler.obtainMessage(
            KEY_UI_PROGRESS_HANDLER_FINISHED,
            if (success) 1 else 0,
            retCode,
            progressBean.copy()
        ).sendToTarget()

        // unregister ignore progress when save complete
        if (ignoredIds.contains(progressBean.id)) {
            // Removing the id lets a later operation that reuses it report progress again.
            ignoredIds.remove(progressBean.id)
        }

        // Reset after the finish snapshot has been queued. An id of -1 makes any late update for
        // the finished operation fail the id check.
        progressBean.id = -1L
        progressBean.name = ""
        progressBean.current = 0L
        progressBean.total = 0L
    }

    companion object InstanceProvider {
        /** The companion itself, as Java reaches the singleton: AudioCutter.holder.getInstance(). */
        @JvmField
        val holder: InstanceProvider = this

        /**
         * `getErrorMessage` maps these codes to text, and any unknown code gets a default message.
         */
        const val ERROR_FILE_ILLEGAL = 240
        const val ERROR_DISK_FULL = 230
        const val ERROR_NULL_INPUT = 220
        const val ERROR_NULL_OUTPUT = 210
        const val ERROR_BUSY = 250

        @Volatile
        private var instance: AudioCutter? = null

        fun getInstance(): AudioCutter {
            var cutter = instance
            if (cutter == null) {
                synchronized(this) {
                    cutter = instance
                    if (cutter == null) {
                        cutter = AudioCutter()
                        instance = cutter
                    }
                }
            }
            return cutter!!
        }

        /**
         * Builds a free path inside a "Crop" folder under the external cache, or under the
         * internal cache when the external one is missing. `title` must contain a dot, otherwise
         * the substring calls throw. For example, if "a.mp3" exists, the candidates tried next are
         * "a(1).mp3", "a(2).mp3" and so on.
         */
        fun buildUniqueCropPath(path: String, title: String): String {
            val context = App.application
            val externalCacheDir = context.externalCacheDir
            val cacheDir = if (externalCacheDir != null && externalCacheDir.exists()) {
                externalCacheDir
            } else {
                context.cacheDir
            }
            var slashIndex = path.lastIndexOf(File.separatorChar)
            var outputFolder =
                cacheDir.absolutePath + File.separatorChar + Machine_CRAFT
            if (!outputFolder.isBlank()) {
                if (FileUtils.createDir(outputFolder)) {
                    outputFolder = StringBuilder(outputFolder).append(File.separatorChar).toString()
                }
            }
            if (outputFolder.isEmpty()) {
                outputFolder = path.substring(0, slashIndex + 1)
            }
            var dotIndex = title.lastIndexOf(".")
            val name = title.substring(0, dotIndex)
            val ext = title.substring(dotIndex, title.length)
            var index = 0
            var f: File
            do {
                val sb = StringBuilder(outputFolder)
                if (index == 0) {
                    sb.append(title)
                } else {
                    sb.append(name)
                    sb.append('(')
                    sb.append(index)
                    sb.append(')')
                    sb.append(ext)
                }
                f = File(sb.toString())
                ++index
            } while (f.exists())
            return f.absolutePath
        }

        /**
         * Builds a free path in the source file's folder. The extension is ".m4a" when `coverPath`
         * is "aac" and ".mp3" otherwise. The first candidate uses the text before the first dot,
         * and later ones use the text before the last dot. For example, "my.song.wav" with "aac"
         * tries "my.m4a", then "my.song(1).m4a".
         */
        fun buildUniqueOutputPath(path: String, title: String, cutterBean: CutterBean): String {
            var slashIndex = path.lastIndexOf(File.separatorChar)
            var outputFolder = path.substring(0, slashIndex + 1)
            var dotIndex = title.lastIndexOf(".")
            val name = title.substring(0, dotIndex)
            val ext = if ("aac" == cutterBean.coverPath) ".m4a" else ".mp3"
            val fileName = title.split(".")[0] + ext
            var index = 0
            var f: File
            do {
                val sb = StringBuilder(outputFolder)
                if (index == 0) {
                    sb.append(fileName)
                } else {
                    sb.append(name)
                    sb.append('(')
                    sb.append(index)
                    sb.append(')')
                    sb.append(ext)
                }
                f = File(sb.toString())
                ++index
            } while (f.exists())
            return f.absolutePath
        }

        /**
         * 获取错误码对应的错误信息
         */
        fun getErrorMessage(code: Int): String {
            return when (code) {
                ERROR_NULL_OUTPUT -> {
                    App.application
                        .getString(R.string.h7)
                }

                ERROR_NULL_INPUT -> {
                    App.application
                        .getString(R.string.kf)
                }

                // The disk-full text is built by passing a second string resource as the format
                // argument.
                ERROR_DISK_FULL -> {
                    App.application
                        .getString(R.string.i0,
                            App.application
                                .getString(R.string.ae)
                        )
                }

                ERROR_FILE_ILLEGAL -> {
                    App.application
                        .getString(R.string.ke)
                }

                ERROR_BUSY -> {
                    App.application
                        .getString(R.string.e9)
                }

                else -> {
                    App.application
                        .getString(R.string.kg)
                }
            }
        }

        private const val KEY_UI_PROGRESS_HANDLER_BEGIN = 1
        private const val KEY_UI_PROGRESS_HANDLER_UPDATING = 2
        private const val KEY_UI_PROGRESS_HANDLER_FINISHED = 3
        private const val KEY_UI_PROGRESS_HANDLER_TIME_OUT = 4
        /**
         * Highest `TIME_OUT` tick count that still reposts.
         */
        private const val MAX_PROGRESS_RETRY_COUNT = 57
        /**
         * Name of the cache subfolder that `buildUniqueCropPath` creates and writes into.
         */
        private const val Machine_CRAFT = "Crop"
    }
}
