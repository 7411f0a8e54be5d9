/*
 * Handles audio shared into the cutter entry screen. It processes the shared file and grants read
 * access to the shared URI. Then, on the main thread, it either reopens the running cut's result
 * page or opens the cutter with the file. Finally it finishes the entry activity, and all of these
 * steps run in that order within one coroutine.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import com.sylaren.soundrecord.CutResultActivity
import com.sylaren.soundrecord.CutterActivity
import com.sylaren.soundrecord.ShareEntryAudioCutterActivity
import com.sylaren.soundrecord.cutter.AudioCutter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AudioCutterGotoPlayCoroutine(
    private val filePath: String?,
    private val fileName: String?,
    private val activity: ShareEntryAudioCutterActivity,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {

    /** Runs as a coroutine body, as ShareEntryAudioCutterActivity starts it (Coroutines.launch). */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

        // Runs on whatever dispatcher launched the coroutine, before any UI work starts.
        AudioUtils.handleSharedFile(filePath, fileName)

        // A failed grant is only printed, so the flow still moves on to the next screen.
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
            // A null path or name is passed on as an empty string extra.
            val path = filePath ?: ""
            val name = fileName ?: ""

            if (AudioCutter.getInstance().busy) {
                // A cut is already running, so show its result page instead of a new cutter
                CutResultActivity.Launcher.start2(
                    activity,
                    AudioCutter.getInstance().cutterBean,
                )
            } else {
                val intent = Intent(activity, CutterActivity::class.java)
                intent.putExtra("FilePath", path)
                intent.putExtra("FileName", name)
                intent.putExtra("AsResultPage", false)
                intent.putExtra("FromShare", true)
                activity.startActivity(intent)
            }
        }
        // Reached only after the Main block returns, so the next screen is started before this one
        // closes.
        activity.finish()
    }
}
