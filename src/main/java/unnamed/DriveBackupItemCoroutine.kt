/*
 * Publishes a backup item's ids and path as a search result and updates the repository from the
 * item. It then resumes the worker's queue on the main thread.
 */
package unnamed

import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.bean.ListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DriveBackupItemCoroutine(
    private val worker: BackupManager,
    private val listItem: ListItem,
) : suspend (CoroutineScope) -> Unit {
    // BackupCompleteListener launches this object as the coroutine body.
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val state = worker.resultState
        val item = listItem
        state.postValue(SearchResult(item.itemId, item.backupId, item.path))

        val injector = App.instance
        App.injector.getRepository().updateFromItem(listItem)

        withContext(Dispatchers.Main) {
            // Queue processing starts only after the repository update has returned.
            worker.processQueue()
        }
    }
}
