package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.bean.ListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State of the recycle bin screen (RecycleBinFragment and its ItemListAdapter2): the recordings in
 * the bin and the multi-select state. The loading view of the screen is driven through the base
 * events (refreshEvent shows it, errorEvent hides it).
 */
class RecycleBinViewModel : BaseTrack() {

    /** The rows of the recordings in the bin (trashTime = when they were moved there), newest first. */
    val itemsLiveData = MutableLiveData<List<ListItem>>()

    /** (selection mode on, selected count), published by the adapter. */
    val selectionStateLiveData = MutableLiveData<Pair<Boolean, Int>>()

    /** set(true) after recordings left the bin (restored or deleted): the screen loads the list again. */
    val trashRefresh = ShowDialogEvent(0)

    /**
     * set(true) after a restore that stopped part-way: the adapter has already dropped the rows it
     * handled, and the screen updates its empty state and stops a player left on a removed row.
     */
    val restoreRefresh = ShowDialogEvent(0)

    private val listState = ListViewModel.ListState()

    fun listState(): ListViewModel.ListState = listState

    /**
     * Reads the rows marked as recycled from the database on IO and publishes them on the main
     * thread, with the loading view shown meanwhile.
     */
    fun loadItems(@Suppress("UNUSED_PARAMETER") activity: FragmentActivity) {
        events.refreshEvent.value = true
        viewModelScope.launch {
            val items = withContext(Dispatchers.IO) { queryRecycledItems() }
            itemsLiveData.value = items
            events.errorEvent.value = true
        }
    }

    private fun queryRecycledItems(): List<ListItem> {
        val database = App.injector.getRepository().dbHelper
        if (!database.isOpen) {
            database.open()
        }
        val files = database.readItems(database.rawQuery("SELECT * FROM " + RecordingDatabase.TABLE + " WHERE "
                + RecordingDatabase.COLUMN_RECYCLED + " > 0 ORDER BY " + RecordingDatabase.COLUMN_RECYCLED + " DESC"))
        val items = ArrayList<ListItem>()
        for (file in files) {
            val item = file.toListItem()
            item.thumbnail = ThumbnailManager.getStoredPath(item.path)
            items.add(item)
        }
        return items
    }
}
