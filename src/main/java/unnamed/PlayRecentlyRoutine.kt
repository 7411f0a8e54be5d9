/*
 * Picks the recording to play, preferring the recorder's current encoder config and falling back
 * to a repository lookup by output path. It then stores the recording as the selected and current
 * item and publishes it for playback with a loop count of 1.
 */
package unnamed

import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.bean.ListItem
import com.sylaren.soundrecord.recorder.RecordSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BaseListFragment.playRecentlyRoutine() {
    // Use the current recording, or look it up by its output path
    var option = RecordSettings.getInstance().encoderConfig
    if (option == null || option.path.isNullOrEmpty()) {
        val outputPath = RecordSettings.getInstance().outputPath
        // If neither source yields a recording, nothing is selected or published.
        option = App.injector.getRepository().findByPath(outputPath) ?: return
    }
    val item: ListItem = option.toListItem()
    selectedItem = item

    // Save to settings
    RecordSettings.getInstance().currentItem = selectedItem

    // Update ViewModel
    withContext(Dispatchers.Main) {
        RecordSettings.getInstance().loopCount = 1
        mainViewModel.playingItem.value = selectedItem
    }
}
