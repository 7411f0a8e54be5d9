/*
 * Takes a file shared into the app, processes it and grants read access to its URI. It then opens
 * the main screen with the shared file's details and finishes the entry activity.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import com.sylaren.soundrecord.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareBaseGotoPlayCoroutine(
    private val filePath: String?,
    private val fileName: String?,
    private val activity: SharedEntryActivity,
    private val uri: Uri,
    private val displayName: String?,
) {
    suspend fun run() {

        AudioUtils.handleSharedFile(filePath, fileName)

        // A failed grant is only printed, and the hand-off still goes ahead.
        try {
            activity.grantUriPermission(
                activity.packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION,
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        withContext(Dispatchers.Main) {
            val copyFrom = displayName ?: ""
            // filePath must not be null: a null throws here, so the main screen never starts and
            // finish() never runs.
            val path = filePath!!
            val name = fileName ?: ""
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("LaunchFrom", 7)
            intent.putExtra("ShowSelectedPageDefault", 1)
            intent.putExtra("SharedFilePathCopyFrom", copyFrom)
            intent.putExtra("SharedFilePath", path)
            intent.putExtra("SharedFileName", name)
            activity.startActivity(intent)
        }
        activity.finish()
    }
}
