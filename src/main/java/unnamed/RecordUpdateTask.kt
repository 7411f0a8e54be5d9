package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body a list page launches on IO when the player changed a recording
 * (MainViewModel.recordUpdated): the row of that file is found and opened again
 * (ListChangeCoroutine).
 */
class RecordUpdateTask(
    private val fragment: BaseListFragment,
    private val event: RecordFileEvent,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ListChangeCoroutine(fragment, event)
    }
}
