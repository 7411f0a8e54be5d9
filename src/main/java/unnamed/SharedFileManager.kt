package unnamed

import com.sylaren.soundrecord.base.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.io.File

/**
 * The audio file another app handed to the play entry (ShareEntryMusicPlayActivity) and that the
 * main screen's mini player plays: its path (the file itself, or the app's cached copy of it) and,
 * for a copy of one of the app's own recordings, the path it was copied from.
 */
class SharedFileManager {

    /** Path the mini player plays for the shared file; "" when nothing was shared. */
    var sharedPath: String = ""

    /** Recording the shared copy was made from (its row, tags and cover were copied); "" otherwise. */
    var copyFromPath: String = ""

    /** Runs the shared-file clean-up off the screens' lifecycles. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** True when the path is the shared file's path. */
    fun isSharedFile(path: String?): Boolean {
        return !path.isNullOrEmpty() && path == sharedPath
    }

    /**
     * Called on IO once a new shared file is stored. The cached copy kept for the file shared
     * before it is released (file, database row, tags and cover), unless it is the same file; a
     * path outside the app's cache folders is never touched. The new path is remembered for the
     * next share.
     */
    fun prepareSharedFile() {
        val previous = Checks2.getString(KEY_LAST_SHARED_PATH, "") ?: ""
        val current = sharedPath
        if (previous.isNotEmpty() && previous != current) {
            releaseCopy(previous)
        }
        Checks2.putString(current, KEY_LAST_SHARED_PATH)
    }

    /**
     * Called on IO when the recording the shared copy was made from is deleted while the copy is
     * the current item: the copy is released and no file counts as shared any more.
     */
    fun clearSharedFile() {
        val path = sharedPath
        if (path.isNotEmpty()) {
            releaseCopy(path)
        }
        sharedPath = ""
        copyFromPath = ""
        Checks2.remove(KEY_LAST_SHARED_PATH)
    }

    /**
     * Called on IO when a file is handed over to the play or the edit entry (path: the file
     * itself or its cached copy). The cached copy of the file shared before it is released unless
     * it is this file or the mini player still plays it; this path is remembered for the next
     * share.
     */
    fun acceptSharedFile(path: String?) {
        if (path.isNullOrEmpty()) {
            return
        }
        val previous = Checks2.getString(KEY_LAST_SHARED_PATH, "") ?: ""
        if (previous.isNotEmpty() && previous != path && previous != sharedPath) {
            releaseCopy(previous)
        }
        Checks2.putString(path, KEY_LAST_SHARED_PATH)
    }

    /** Deletes a copy in the app's cache folders with what was stored for it. */
    private fun releaseCopy(path: String) {
        if (!isCachedCopy(path)) {
            return
        }
        FileUtils.delete(File(path))
        val dao = App.injector.getRepository()
        dao.deleteByPath(path)
        dao.removePreference(path)
        ThumbnailManager.getInstance().removeThumbnail(path)
    }

    /** True for a file directly inside the app's cache folder or external cache folder. */
    fun isCachedCopy(path: String?): Boolean {
        if (path.isNullOrEmpty()) {
            return false
        }
        val parent = File(path).absoluteFile.parentFile ?: return false
        val context = App.application
        return listOfNotNull(context.cacheDir, context.externalCacheDir)
            .any { it.absoluteFile == parent }
    }

    companion object {
        private const val KEY_LAST_SHARED_PATH = "shared_file_last_path"

        @Volatile
        private var instance: SharedFileManager? = null

        fun getInstance(): SharedFileManager {
            return instance ?: synchronized(this) {
                instance ?: SharedFileManager().also { instance = it }
            }
        }
    }
}
