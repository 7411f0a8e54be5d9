/*
 * Moves recording files into per-type recycle-bin folders under the app's external files directory
 * and rewrites their stored records. addRecordsToRecycleBin resets the per-operation state and
 * calls moveRecords, which walks the paths on IO, renames on collision and moves each file. It
 * also moves each file's thumbnail and preferences. A failed move ends the pass and hands off to
 * tryMoveAgain. Every caller shares the one instance, so overlapping operations overwrite each
 * other's paths, flags and callback.
 */
package unnamed

import com.sylaren.soundrecord.MainActivity
import com.sylaren.soundrecord.base.App
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class RecycleBinManager {

    /**
     * Set by showMoveDialog to the MediaDeleter it starts and replaced on each call.
     */
    var pendingTask: MediaDeleter? = null
    /**
     * The last path handled and its destination, rewritten from the IO thread for each file.
     */
    var sourcePath: String? = null
    var targetPath: String? = null
    /**
     * With retryMode false a failed move triggers tryMoveAgain, and with it true the failure
     * counts as done; retried turns true at the first file handled in that mode.
     */
    var retryMode = false
    var retried = false
    @JvmField val scope = CoroutineScope(Dispatchers.Main + Checks2.createJob())
    /**
     * The list and callback of the latest addRecordsToRecycleBin call.
     */
    var pendingPaths: List<String> = ArrayList()
    var callback: RecycleCallback? = null
    val recycledPaths = ArrayList<String>()
    val recycleBinOption = RecordAnalytics()

    /**
     * The outcome of one path; its paths are filled only for status 0, where they drive the
     * repository update.
     */
    class MoveResult(val status: Int, val sourcePath: String, val targetPath: String)

    /**
     * Each call resets the retry flags and recycledPaths. File work runs on IO and callbacks on Main.
     * onSuccess fires only when the list is non-empty and the loop ends without a status 2.
     */
    fun addRecordsToRecycleBin(dataList: List<String>, callback: RecycleCallback?) {
        retryMode = false
        retried = false
        recycledPaths.clear()
        this.pendingPaths = dataList
        this.callback = callback
        moveRecords(dataList, callback)
    }

    /**
     * One pass over the paths. MoveToRecycleTask runs it again in retry mode once the system has
     * granted write access to the files a first pass could not move.
     */
    fun moveRecords(dataList: List<String>, callback: RecycleCallback?) {
        // Callbacks run on Main; the outer coroutine waits for the IO loop's result before
        // choosing onSuccess.
        scope.launch(Dispatchers.Main) {
            callback?.onStart()
            val flag = withContext(Dispatchers.IO) {
                val application = App.application
                if (dataList.isNotEmpty()) {
                    // Skipped in retry mode, so a rerun pass does not log a second start.
                    if (!retryMode) {
                        Analytics.logEvent("RecycleBinOption", "StartMoveToRecycle")
                    }
                    for (path in dataList) {
                        if (path.isEmpty()) {
                            continue
                        }
                        sourcePath = path
                        val file = File(path)

                        // status 0: moved, 1: skipped, 2: move failed and a retry was started
                        val result = if (!file.exists()) {
                            MoveResult(1, "", "")
                        } else {
                            val fileName = FileUtils.getFileName(path)
                            if (fileName == null) {
                                MoveResult(1, "", "")
                            } else {
                                // Files under the new storage location go to recycleBin/others,
                                // and others are split by isVideoFile into recycleBin/video or
                                // recycleBin/audio.
                                val isNewStorage = RecordStorage.isNewStoragePath(file.parent)
                                val externalFilesDir = application.getExternalFilesDir("")
                                val destinationFolder = if (isNewStorage) {
                                    File(externalFilesDir, "recycleBin/others")
                                } else {
                                    val subPath = if (MediaFileUtils.isVideoFile(path)) "recycleBin/video" else "recycleBin/audio"
                                    File(externalFilesDir, subPath)
                                }

                                // mkdirs runs only for a missing folder; if it fails, the file is
                                // skipped rather than failed.
                                if (!destinationFolder.exists() && !destinationFolder.mkdirs()) {
                                    MoveResult(1, "", "")
                                } else {
                                    var targetFile = File(destinationFolder, fileName)
                                    // Example: with a.mp3 and a(1).mp3 present, the file lands as
                                    // a(2).mp3, and a name without a dot such as memo becomes
                                    // memo(1).
                                    if (targetFile.exists()) {
                                        // Append "(n)" before the extension until the name is free
                                        val dotIndex = fileName.lastIndexOf('.')
                                        val baseName = if (dotIndex >= 0) fileName.substring(0, dotIndex) else fileName
                                        val extension = if (dotIndex >= 0) fileName.substring(dotIndex) else ""
                                        var index = 1
                                        do {
                                            val newName = baseName + "(" + index + ")" + extension
                                            targetFile = File(destinationFolder, newName)
                                            index++
                                        } while (targetFile.exists())
                                    }
                                    targetPath = targetFile.absolutePath
                                    val success = ContentHelper.moveFile(App.application, file, targetFile)
                                    // Status 2 ends the pass at once: earlier files stay moved and
                                    // recorded, and later ones are not touched, while tryMoveAgain
                                    // runs as its own Main coroutine.
                                    if (!success && !retryMode) {
                                        scope.launch(Dispatchers.Main) {
                                            tryMoveAgain(callback, this@RecycleBinManager)
                                        }
                                        MoveResult(2, "", "")
                                    } else {
                                        MediaFileUtils.scanMediaFile(application, file.absolutePath)
                                        MediaFileUtils.scanMediaFile(application, targetFile.absolutePath)
                                        // This amounts to success, because a failed first-pass
                                        // move already returned status 2; a failed retry-mode move
                                        // leaves thumbnail, preferences and record path on the
                                        // source.
                                        if (!retryMode || success) {
                                            updateRecordPath(file.absolutePath, targetFile.absolutePath)
                                        }
                                        if (retryMode && !retried) {
                                            retried = true
                                        }
                                        recycledPaths.add(sourcePath ?: "")
                                        MoveResult(
                                            0,
                                            file.absolutePath,
                                            if (retryMode && !success) file.absolutePath else targetFile.absolutePath
                                        )
                                    }
                                }
                            }
                        }

                        // continue advances the for loop, so a skipped path or one with no stored
                        // record never stops the pass.
                        when (result.status) {
                            1 -> continue
                            2 -> return@withContext false
                            0 -> {
                                val recordingDao = App.injector.getRepository()
                                val record = recordingDao.findByPath(result.sourcePath) ?: continue
                                val targetFile = File(result.targetPath)
                                if (targetFile.exists()) {
                                    record.modifiedAt = targetFile.lastModified()
                                }
                                record.path = result.targetPath
                                record.recycledAt = System.currentTimeMillis()
                                recordingDao.update(record)
                            }
                        }
                    }
                    true
                } else {
                    // An empty list only posts onFinish and returns false, so onSuccess and the
                    // success event are skipped.
                    scope.launch(Dispatchers.Main) {
                        callback?.onFinish()
                    }
                    false
                }
            }

            // True only for a non-empty list whose pass ended without status 2; after a failure,
            // tryMoveAgain ends the operation.
            if (flag) {
                withContext(Dispatchers.Main) {
                    callback?.onSuccess()
                    // onFinish ends the caller's operation (busy state, selection) on every route.
                    callback?.onFinish()
                    Analytics.logEvent("RecycleBinOption", "SuccessMoveToRecycle")
                }
            }
        }
    }

    interface ConfirmCallback {
        fun onConfirm()
        fun onCancel()
    }

    interface TaskCallback {
        fun onSuccess()
        fun onFailure()
        fun onStart()
    }

    /**
     * onStart comes first. After a full pass, onSuccess then onFinish follow. An empty list or a
     * failure below API 30 brings onFinish alone, and a failure from API 30 brings onDismiss.
     */
    interface RecycleCallback {
        fun onFinish()
        fun onSuccess()
        fun onStart()
        fun onDismiss()
    }

    fun showMoveDialog(activity: MainActivity?, action: Int, paths: ArrayList<String>, confirmCallback: ConfirmCallback?, fromVoiceWidget: Boolean) {
        // Acts only when started from the voice widget or when the activity is still alive;
        // otherwise nothing is set or started.
        if (fromVoiceWidget || activity != null && !activity.isFinishing) {
            // The paths are copied, so later changes to the caller's list do not reach the task.
            val pathList = ArrayList<String>()
            for (path in paths) {
                pathList.add(path)
            }
            pendingTask = MediaDeleter(pathList, MediaDeleteCallback(this, fromVoiceWidget, confirmCallback, activity, action))
            pendingTask?.retry()
        }
    }

    companion object {
        @Volatile
        private var instance: RecycleBinManager? = null

        fun getInstance(): RecycleBinManager {
            // The @Volatile field lets the first check skip the lock once set, and the check under
            // the lock stops two threads from each creating an instance.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = RecycleBinManager()
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun updateRecordPath(oldPath: String, newPath: String) {
            // The preference is read before it is removed, so its value can be saved under the new
            // path.
            ThumbnailManager.getInstance().updateThumbnail(oldPath, newPath)
            val pref = App.injector.getRepository().readPreference(oldPath)
            App.injector.getRepository().removePreference(oldPath)
            App.injector.getRepository().savePreference(newPath, pref)
        }

        /**
         * A move failed outside retry mode. From API 30 the caller is asked (onDismiss) to get
         * write access to the files still pending; MoveToRecycleTask then runs the pass again in
         * retry mode. Below API 30 nothing can grant more access, so the operation ends as failed.
         */
        @JvmStatic
        fun tryMoveAgain(callback: RecycleCallback?, @Suppress("UNUSED_PARAMETER") manager: RecycleBinManager) {
            if (Build.VERSION.SDK_INT >= 30) {
                callback?.onDismiss()
            } else {
                callback?.onFinish()
                Analytics.logEvent("RecycleBinOption", "FailedMoveToRecycle")
            }
        }
    }
}
