/*
 * Reacts to a record-file event by finding the matching list row and treating it as clicked on the
 * main thread. When no recording is running, it also starts loading the track on IO through the
 * tracker's scope.
 */
package unnamed

import com.sylaren.soundrecord.bean.ListItem
import com.sylaren.soundrecord.recorder.RecordSettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun ListChangeCoroutine(fragment: BaseListFragment, event: RecordFileEvent) {
    val data = fragment.adapter?.dataList
    if (data == null || data.isEmpty()) return
    // A row matches only if its path equals the event's file path, it has type 1, and the event's
    // target path equals the tracker's current target.
    val dataIndex = data.indexOfFirst { item ->
        item.path == event.filePath &&
            event.targetPath == PlaybackTracker.INSTANCE_HOLDER.getInstance().targetPath &&
            item.type == 1
    }
    if (dataIndex < 0) return
    val currentItem = data[dataIndex] ?: return
    withContext(Dispatchers.Main) {
        ListItemRecordCoroutine(fragment, currentItem)
    }
}

suspend fun ListItemRecordCoroutine(fragment: BaseListFragment, item: ListItem) {
    // Skipped entirely once the hosting activity is gone.
    if (fragment.isActivityAlive()) {
        RecordSettings.getInstance()
        if (!RecordSettings.isRecording()) {
            val tracker = PlaybackTracker.INSTANCE_HOLDER.getInstance()
            tracker.scope.launch(Dispatchers.IO) { tracker.loadTrack() }
        }
        fragment.onItemClicked(item)
    }
}
