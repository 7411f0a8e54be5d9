/*
 * Looks up any stored record for a chosen media file, then opens an editing screen for it on the
 * main thread. CutFileCoroutine runs the repository lookup on the caller's dispatcher, which is IO
 * when the adapter launches it. It then switches to Main and hands the result to
 * CutFileResultCoroutine. That function ends the view model's loading state, pauses the shared
 * player and picks a screen by cutMode: 2 opens the volume cutter, or the result page if a cut is
 * already running. 0 opens the cutter, and any other mode only ends loading.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.sylaren.soundrecord.CutResultActivity
import com.sylaren.soundrecord.CutterActivity
import com.sylaren.soundrecord.SetVolumeCutterActivity
import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.bean.ListItem
import com.sylaren.soundrecord.cutter.AudioCutter
import com.sylaren.soundrecord.mediaselect.MediaInfoItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CutFileCoroutine(mediaInfoItem: MediaInfoItem, viewModel: MediaSelectViewModel, cutMode: Int, context: Context) {
    val cachedInfo = App.injector.getRepository().findByPath(mediaInfoItem.filePath)?.toListItem()
    withContext(Dispatchers.Main) {
        CutFileResultCoroutine(viewModel, mediaInfoItem, cutMode, context, cachedInfo)
    }
}

fun CutFileResultCoroutine(viewModel: MediaSelectViewModel, mediaInfoItem: MediaInfoItem, cutMode: Int, context: Context, listItem: ListItem?) {
    // Cleared before the path check, so an empty or null path still ends the loading state that
    // the adapter set before launching.
    viewModel.loading.value = false
    val filePath = mediaInfoItem.filePath
    if (filePath != null && !filePath.isEmpty()) {
        PlayerManager.getInstance().getController()?.pause()
        // With no stored record, the editor gets an empty marks array and an empty tag.
        val timeMarks = listItem?.timeMarks ?: LongArray(0)
        val recordTag = listItem?.recordTag ?: ""
        if (cutMode == 2) {
            // While a cut is in progress, its result page is shown instead of a new cutter screen.
            if (AudioCutter.getInstance().running) {
                CutResultActivity.Launcher.start2(context, AudioCutter.getInstance().cutterBean)
                return
            }
            val intent = Intent(context, SetVolumeCutterActivity::class.java)
            intent.putExtra("FilePath", filePath)
            intent.putExtra("AsResultPage", false)
            intent.putExtra("TimeMarksData", timeMarks)
            intent.putExtra("RecordTag", recordTag)
            intent.putExtra("CutterType", 3)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ShareUtils.sendPendingIntent(context, intent)
            } else {
                context.startActivity(intent)
            }
        } else if (cutMode == 0) {
            CutterActivity.Launcher.start(context, filePath, timeMarks, recordTag)
        }
    }
}
