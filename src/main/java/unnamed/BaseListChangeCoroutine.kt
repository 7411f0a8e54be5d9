/*
 * Copies the current recording's time marks onto its matching row in the list fragment's adapter,
 * then refreshes only that row on the main thread.
 */
package unnamed

import com.sylaren.soundrecord.recorder.RecordSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BaseListChangeCoroutine(private val owner: BaseListFragment) {
    suspend fun run() {
        val audioRecord = RecordSettings.getInstance().currentItem
        val list = owner.adapter?.dataList
        if (list.isNullOrEmpty()) return

        // First entry of type 1 with the same path as the current item
        var position = -1
        for ((index, item) in list.withIndex()) {
            if (item.path == audioRecord?.path && item.type == 1) {
                position = index
                break
            }
        }

        if (position >= 0) {
            val item = list[position] ?: return
            // With no current item, a type 1 row with a null path matches, and its marks are set
            // to null.
            item.timeMarks = audioRecord?.timeMarks
            withContext(Dispatchers.Main) {
                // The refresh is skipped if the host activity is gone by the time the main thread
                // runs it.
                if (owner.isActivityAlive()) {
                    owner.adapter?.notifyItemChanged(position)
                }
            }
        }
    }
}
