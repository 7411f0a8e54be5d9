package unnamed

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.sylaren.soundrecord.MainActivity

/** State of the result screen: the facts of the saved file (RetrieveFileResult posts them). */
class CutResultViewModel : BaseTrack() {

    @JvmField
    val fileInfo = MutableLiveData<FileInfo?>()

    /**
     * The document the app reaches the saved file through when its path can't be opened: the
     * entry AppFileCache holds for the path, else one with the same name (extension aside) and size.
     */
    fun findMediaSource(path: String, fileName: String, fileSize: Long): DocumentTree.MediaSource? {
        val entries = AppFileCache.getInstance().entries
        return entries[path] ?: entries.values.firstOrNull {
            it.size == fileSize && FileUtils.getNameWithoutExtension(it.name ?: "") == fileName
        }
    }

    companion object {
        /** Leaves the result screen for the recordings list, scrolled to the saved file. */
        @JvmStatic
        fun openFileList(activity: Activity, path: String?) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("ShowSelectedPageDefault", 1)
            intent.putExtra("LaunchFrom", 2)
            intent.putExtra("ScrollListToPath", path ?: "")
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
