/*
 * Adapts a CopyOnWriteArrayList of ListItem objects into RecyclerView rows. The item type picks
 * the row: type 3 date headers, a type 4 spacer, a type 5 card that hosts footerView, broken type
 * 1 records shown as type 6 rows, and all other types as record rows. The adapter is its own
 * click, long-click and checked-change listener. Tags set during binding tell those handlers which
 * item a view stands for and whether multi-select is on. The shared multiSelectMode and
 * selectedItems state is published to viewModel.selectionState after each change. addItems
 * rebuilds dataList with date headers while keeping the trailing spacer last. Deletion either
 * moves files to the recycle bin or deletes them through MediaDeleter, and both paths end in one
 * DeleteCompletedTask.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sylaren.soundrecord.GoogleDriveActivity
import com.sylaren.soundrecord.MainActivity
import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.bean.ListItem
import com.sylaren.soundrecord.receiver.NetWorkReceiver
import com.sylaren.soundrecord.recorder.RecordSettings
import com.sylaren.soundrecord.voiceedit.R
import java.util.Calendar
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList

class RecordListAdapter(@JvmField val activity: MainActivity, @JvmField val pageType: ListViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener, View.OnLongClickListener,
        CompoundButton.OnCheckedChangeListener
{
    // Row for view type 3; binding writes the item's description into the title.
    class HeaderHolder(val binding : HeaderBinding) : RecyclerView.ViewHolder(binding.root)
    // Row for view type 6, which getItemViewType returns for a type 1 item flagged broken; it
    // shows only the display name.
    class LoadingHolder(val binding : LoadingBinding) : RecyclerView.ViewHolder(binding.root)
    // Row for view type 4: a bare View whose fixed height is set in onCreateViewHolder.
    class SpacerHolder(view: View):RecyclerView.ViewHolder(view)
    // Row for every view type not matched by another holder; it is filled by onBindRecordHolder.
    class RecordHolder(val binding : RecordBinding) : RecyclerView.ViewHolder(binding.root)
    // Row for view type 5; its root CardView is emptied or given footerView each time it is bound.
    inner class CardHolder(val binding : CardBinding) : RecyclerView.ViewHolder(binding.root)

    // itemListener gets onItemClicked when a row's content view is tapped outside multi-select;
    // nothing in this adapter calls onItemMoved.
    interface ListItemActionListener
    {
        fun onItemClicked(item: ListItem?)
        fun onItemMoved(item: ListItem?)
    }
    // Called from the bookmark icon click with the item's itemId narrowed to Int; the item's
    // current bookmarked flag decides which method runs.
    interface OnBookmarkListener
    {
        fun onBookmarkRemoved(soundId: Int)
        fun onBookmarkAdded(soundId: Int)
    }

    companion object
    {
        /**
         * Whether the list already holds a date header for the day of [time].
         */
        @JvmStatic
        fun hasDayRecord(time: Long, list: CopyOnWriteArrayList<ListItem>): Boolean
        {
            // Walks the list from the end and checks only type 3 entries, comparing each header's
            // createdTime with time by calendar day. An empty list or a list with no headers
            // yields false.
            var i = list.size - 1
            while (i >= 0)
            {
                if (list[i].type == 3)
                {
                    val headerDay = Calendar.getInstance()
                    headerDay.timeInMillis = list[i].createdTime
                    val day = Calendar.getInstance()
                    day.timeInMillis = time
                    if (DurationFormatter.isSameDay(headerDay, day))
                    {
                        return true
                    }
                }
                i--
            }
            return false
        }
    }

    // Card content for type 5 rows; when null, bound cards are emptied.
    @JvmField var footerView: View? = null
    @JvmField var itemListener: ListItemActionListener? = null
    @JvmField var bookmarkListener: OnBookmarkListener? = null
    // While true, record rows show checkboxes instead of the more button, and content taps toggle
    // the checkbox.
    @JvmField var multiSelectMode = false
    // A HashSet, so membership depends on ListItem equality; it is cleared on entering and on
    // leaving multi-select.
    @JvmField val selectedItems = HashSet<ListItem>()
    val inflater = LayoutInflater.from(activity)
    // Held only during a forced delete. The MediaDeleter callbacks read it back, and cancel or
    // failure set it to null.
    @JvmField var pendingDialog: MediaDeleter? = null
    // Rows in display order; addItems clears and refills this same instance.
    @JvmField var dataList = CopyOnWriteArrayList<ListItem>()
    @JvmField var viewModel: MainViewModel? = null
    @JvmField var renameDialog: RenameDialog? = null
    // addItems sets it to the incoming list size, counted before date headers are added to that
    // list; updateRecordCount counts only type 1 items.
    @JvmField var recordCount=0

    // Sort order used when refreshItemById rebuilds the list after adding a record.
    val comparator=ItemComparator(1)

    fun backupRecord(listItem: ListItem)
    {
        if(!isActivityAlive()) return
        // A cached network type may be stale, so a failed check refreshes the type once and
        // retries before the user gets the toast.
        if(!NetWorkReceiver.NetworkState.isFastNetwork())
        {
            NetWorkReceiver.NetworkState.refreshNetworkType()
            if(!NetWorkReceiver.NetworkState.isFastNetwork())
            {
                ToastUtils.show(activity, R.string.gz)
                return
            }
        }
        // Without a Drive session nothing is queued. The item is kept as BackupManager's lastItem,
        // and the Drive activity opens with an ActionType extra.
        if(!GoogleDriveSession.getInstance().isSignedIn())
        {
            BackupManager.provider.getInstance().lastItem=listItem
            // Launch sign-in.
            val act = Intent(activity, GoogleDriveActivity::class.java)
            act.putExtra("ActionType", "ImmediatelyBackupWhenGranted")
            activity.startActivity(act)
        }
        else
        {
            // An item that already has a backupId is not queued again; the user only sees a toast.
            if(!listItem.backupId.isNullOrEmpty())
            {
                ToastUtils.show(activity, R.string.b0)
            }
            else
            {
                // Rebinds the row so its backup-state icon reflects the new queue; indexOf is -1
                // when the item is not in this list, and then nothing is rebound.
                val indexOf = dataList.indexOf(listItem)
                if(indexOf >= 0)
                {
                    notifyItemChanged(indexOf)
                }
                // If backups were switched off, they are turned back on before queuing: a
                // preference flag is stored, limiterC is set, and backup mode 1 is applied both to
                // the manager and to the Drive session.
                if(BackupManager.provider.getInstance().backupDisabled)
                {
                    val manager = BackupManager.provider.getInstance()
                    val editor = PreferenceManager.getDefaultSharedPreferences(App.application).edit()
                    editor.putBoolean("Jmn010rOi7", true)
                    editor.apply()
                    manager.backupDisabled = false
                    manager.limiterC.set(true)
                    BackupManager.provider.getInstance().backupMode = 1
                    GoogleDriveSession.getInstance().saveBackupMode(1)
                }
                BackupManager.provider.getInstance()
                        .queueBackup(listItem, false)
            }
        }
    }

    fun deleteItems(force: Boolean, needDeleteCurrent: Boolean)
    {
        // Paths come from one of two sources: the active recording's path, or the selected items
        // in dataList order. Selected items no longer present in dataList are therefore skipped.
        val deleteArray = ArrayList<String>()
        if (needDeleteCurrent)
        {
            deleteArray.add(RecordSettings.getInstance().currentActiveRecordPath)
        }
        else
        {
            dataList
                    .filter { selectedItems.contains(it) }
                    .mapTo(deleteArray) { it.path }
        }
        // Nothing to delete, so the busy flag is cleared here because no callback below will clear
        // it.
        if (deleteArray.isEmpty())
        {
            viewModel?.busyLiveData?.setValue(false)
            return
        }

        // One task is shared by both branches. It runs after a successful recycle-bin move, or
        // when the MediaDeleter reports cancellation.
        val deleteTask = DeleteCompletedTask(this, needDeleteCurrent, force, deleteArray)
        // Delete
        if (!force)
        {
            RecycleBinManager.getInstance().addRecordsToRecycleBin(deleteArray, object : RecycleBinManager.RecycleCallback
            {
                override fun onStart()
                {
                    if(!isActivityAlive())
                    {
                        return
                    }
                    pageType.getListState().getKeyword().setValue("")
                }

                override fun onFinish()
                {
                    if(!isActivityAlive())
                    {
                        return
                    }
                    // The same cleanup as onFailed below, but with the success toast: leave
                    // multi-select, show the message, clear busy.
                    viewModel?.showDialogEvent?.set(true)
                    if (multiSelectMode)
                    {
                        exitMultiSelect()
                    }
                    ToastUtils.show(activity, activity.getString(R.string.fr))
                    viewModel?.busyLiveData?.setValue(false)
                }

                override fun onSuccess()
                {
                    deleteTask.run()
                }

                override fun onDismiss()
                {
                    if(!isActivityAlive())
                    {
                        return
                    }
                    val manager = RecycleBinManager.getInstance()
                    // The request code tells the activity's result handler which page started the
                    // request: 791 for the bookmark page, 790 otherwise.
                    val requestCode = if (pageType is ListBookmarkMarker) 791 else 790
                    // Below API 30 this callback does nothing.
                    if (Build.VERSION.SDK_INT >= 30)
                    {
                        try
                        {
                            // Ask the system for write access to the files still to be moved.
                            val uris = ArrayList<Uri>()
                            // Only paths still pending and not yet recycled need a grant; a path
                            // with no resolvable content Uri is skipped.
                            for (path in manager.pendingPaths)
                            {
                                if (!manager.recycledPaths.contains(path))
                                {
                                    val uri = FileUtils.getContentUri(activity, path) ?: continue
                                    uris.add(uri)
                                }
                            }
                            // With no Uri to request, the flow is closed through
                            // manager.callback's onFinish and logged as a failed move.
                            if (uris.isEmpty())
                            {
                                manager.callback?.onFinish()
                                Analytics.logEvent("RecycleBinOption", "FailedMoveToRecycle")
                            }
                            else
                            {
                                // createWriteRequest gives a PendingIntent for the system consent
                                // screen; the result arrives in the activity with the request code
                                // chosen above.
                                val pendingIntent = MediaStore.createWriteRequest(activity.contentResolver, uris)
                                activity.startIntentSenderForResult(
                                        pendingIntent.intentSender, requestCode, null, 0, 0, 0, null
                                )
                            }
                        }
                        catch (e: Exception)
                        {
                            e.printStackTrace()
                            try
                            {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                            catch (e2: Exception)
                            {
                                e2.printStackTrace()
                            }
                            // Any failure while building or starting the request ends the flow the
                            // same way as having no Uri.
                            manager.callback?.onFinish()
                            Analytics.logEvent("RecycleBinOption", "FailedMoveToRecycle")
                        }
                    }
                }
            })
        }
        else
        {
            // Hard delete. pendingDialog is assigned before retry() is called, so onDeleted can
            // reach it through the field when it asks for the system delete request.
            pendingDialog = MediaDeleter(deleteArray, object : MediaDeleter.DeleteCallback
            {
                override fun onDeleted()
                {
                    if(!isActivityAlive())
                    {
                        return
                    }
                    // Request code for the system delete request: 278 on the bookmark page, 279
                    // otherwise.
                    val requestCode = if (pageType is ListBookmarkMarker) 278 else 279
                    pendingDialog?.requestDelete(activity, requestCode)
                }

                override fun onCancelled()
                {
                    // onCancelled still runs the completion task, after releasing the deleter.
                    pendingDialog = null
                    deleteTask.run()
                }

                // Releases the deleter, then restores the page like the recycle-bin onFinish, but
                // with a different toast.
                override fun onFailed()
                {
                    pendingDialog = null
                    if(!isActivityAlive())
                    {
                        return
                    }
                    viewModel?.showDialogEvent?.set(true)
                    if (multiSelectMode)
                    {
                        exitMultiSelect()
                    }
                    ToastUtils.show(activity, activity.getString(R.string.cz))
                    viewModel?.busyLiveData?.setValue(false)
                }
            })
            pendingDialog?.retry()
        }
    }

    // Returns the index of the last type 4 item, scanning from the end, or -1 when there is none.
    fun findFooterIndex(): Int
    {
        var footerIndex=-1
        run {
            var i = dataList.size - 1
            while (i >= 0)
            {
                val item = dataList[i]
                if (item.type == 4)
                {
                    footerIndex = i
                    break
                }
                i--
            }
        }
        return footerIndex
    }

    /**
     * Replaces the list content with the specified items.
     * @param itemList List to be added.
     * @param reason Load reason; for 1 and 4 date headers are inserted.
     * @param skipUpdate If set to true, the adapter is not notified.
     */
    fun addItems(itemList: CopyOnWriteArrayList<ListItem>, reason: Int, skipUpdate: Boolean)
    {
        // The trailing spacer survives the clear. It is put back first so that new items can be
        // inserted in front of it.
        val oldFooterIndex = findFooterIndex()
        val footerItem = if (oldFooterIndex < 0) null else dataList[oldFooterIndex]
        dataList.clear()
        if (footerItem != null) dataList.add(footerItem)
        recordCount=itemList.size
        // For these reasons date header labels are inserted.
        if(reason == 1 || reason == 4)
        {
            // At this point dataList holds at most the spacer, so footerIndex is -1 or 0, and size
            // - 1 is 0 when the spacer exists.
            val footerIndex = findFooterIndex()
            if(footerIndex<0)
            {
                val arrayList = dataList
                // insertDayHeaders changes itemList in place, so the caller's list gains the
                // header items too. Example: with only the spacer F kept and items from two days,
                // the result is [header, day1 items, header, day2 items, F].
                insertDayHeaders(itemList)
                arrayList.addAll(itemList)
            }
            else
            {
                val list = dataList
                val insertIndex = list.size - 1
                insertDayHeaders(itemList)
                list.addAll(insertIndex, itemList)
            }
        }
        else
        {
            // Without headers, items still go in front of the spacer when one exists, or are
            // appended otherwise.
            val footerIndex= findFooterIndex()
            if(footerIndex<0) dataList.addAll(itemList)
            else dataList.addAll(dataList.size - 1, itemList)
        }
        // refreshItemById passes skipUpdate and then notifies once itself.
        if (!skipUpdate)
        {
            notifyDataSetChanged()
        }
    }

    fun updateRecordCount(list: CopyOnWriteArrayList<ListItem>?){
        // Counts type 1 items only, so headers and other rows are excluded; a null or empty list
        // gives 0.
        if(list==null||list.isEmpty()) recordCount=0
        else recordCount=list.count{it.type==1}
    }

    override fun getItemViewType(position: Int): Int
    {
        // Guards the index lookup. getItemCount is 0 for an empty list, so this branch only
        // matters if the list empties during a layout pass.
        if (dataList.isEmpty()) return 1
        val item = dataList[position]
        // A broken record becomes view type 6 so it is bound with LoadingHolder instead of the
        // full record row.
        return if (item.type == 1 && item.broken)
        {
            6
        }
        else
        {
            item.type
        }
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean)
    {
        // Only the row checkbox, tagged with its ListItem by onBindRecordHolder, changes the
        // selection.
        if(buttonView==null ||buttonView.id!=R.id.dq) return
        if (buttonView.tag !is ListItem) return
        val item = buttonView.tag as ListItem
        if (isChecked) selectedItems.add(item)
        else selectedItems.remove(item)

        // Rebinds just that row when it is found, and the whole list otherwise; the new mode and
        // count are then published.
        val position=dataList.indexOf(item)
        if(position<0) notifyDataSetChanged()
        else notifyItemChanged(position)
        viewModel?.selectionState?.value=Pair(multiSelectMode,selectedItems.size)
    }

    override fun onClick(v: View?)
    {
        if (v == null) return
        // More button: logs a page-specific event and opens the action dialog for the row's item.
        // The third dialog argument is true on the bookmark page.
        if(v.id == R.id.ku)
        {
            val pageIndex = if (pageType is ListBookmarkMarker) 1 else 0
            val page = when (pageIndex)
            {
                0 -> "ClickRecordListPage"
                1 -> "ClickBookmarkListPage"
                2 -> "ClickRecordResult"
                3 -> "ClickRecordPage"
                4 -> "ClickSharedEntryPage"
                5 -> "ClickHomeEditPage"
                else -> null
            }
            if (page != null)
            {
                Analytics.logEvent(page, "More")
            }
            // In multi-select the more button's tag is null and the button is hidden, so this cast
            // runs only for rows bound outside that mode.
            val item = v.tag as ListItem
            val dialog = ItemActionDialog(activity, item, pageIndex != 0)
            dialog.listener = unnamed.ListItemActionListener(this, v)
            dialog.show()
        }
        else if(v.id == R.id.ed)
        {
            if (v.tag is CheckBox)
            {
                val checkBox = v.tag as CheckBox
                checkBox.isChecked=!checkBox.isChecked
            }
            else
            {
                itemListener?.onItemClicked(v.tag as ListItem)
            }
        }
        else if(v.id == R.id.d2)
        {
            // Bookmark icon: the listener is told to remove or to add the bookmark, depending on
            // the flag currently on the item.
            if (v.tag !is ListItem) return
            val item = v.tag as ListItem
            if (item.bookmarked)
            {
                bookmarkListener?.onBookmarkRemoved(item.itemId.toInt())
            }
            else
            {
                bookmarkListener?.onBookmarkAdded(item.itemId.toInt())
            }
        }
    }

    override fun onLongClick(v: View?): Boolean
    {
        // The long press is not consumed while a repair is running or multi-select is already on,
        // so it does nothing here.
        if (RepairManager.getInstance().repairing) return false
        if(multiSelectMode)
        {
            return false
        }

        if(v != null && v.tag is ListItem)
        {
            val item = v.tag as ListItem
            Analytics.logEvent("ClickMultiSelectInRecordListPage", "EnterMultiSelect")

            if (multiSelectMode) return true
            // Enters multi-select with the pressed item as the only selection, rebinds every row
            // to show checkboxes, and publishes the new state.
            multiSelectMode = true
            selectedItems.clear()
            selectedItems.add(item)
            notifyDataSetChanged()
            viewModel?.selectionState?.value=Pair(multiSelectMode,selectedItems.size)
        }
        return true
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // Guards against binding when the list has been cleared.
        if(dataList.isEmpty()) return
        when(holder.itemViewType){
            3->{
                val listItem = dataList[position]
                (holder as HeaderHolder).binding.title.text=listItem.description
            }
            4->{}
            5->{
                val cardHolder = holder as CardHolder
                // A View has only one parent, so footerView is detached from any earlier container
                // before it is added. A card that already holds it is left as it is.
                if(footerView==null) cardHolder.binding.root.removeAllViews()
                else if(footerView!!.parent!=cardHolder.binding.root as CardView)
                {
                    (footerView?.parent as? ViewGroup)?.removeAllViews()
                    cardHolder.binding.root.removeAllViews()
                    cardHolder.binding.root.addView(footerView)
                }
            }
            6-> {
                (holder as LoadingHolder).binding.title.text=dataList[position].displayName
            }
            else-> onBindRecordHolder((holder as RecordHolder), position)
        }
    }

    // Fills one record row and sets the tags that onClick and onCheckedChanged read. Listeners are
    // reattached on every bind because holders are reused.
    private fun onBindRecordHolder(holder: RecordHolder, position: Int)
    {
        val model = dataList[position]
        // Set image.
        holder.binding.thumbnailContainer.visibility =
                if (model.thumbnail.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        // Loads the thumbnail with rounded corners of radius 6 and a placeholder. An empty
        // thumbnail hides the container with INVISIBLE, so it still takes its space.
        com.bumptech.glide.Glide.with(activity)
                .load(model.thumbnail)
                .transform(RoundedCornersTransform(activity, 6))
                .placeholder(R.drawable.h3)
                .into(holder.binding.thumbnailImage)

        // Set name.
        holder.binding.nameText.text=model.displayName

        // Set duration.
        holder.binding.durationText.text = model.durationText
        holder.binding.descriptionText.text = model.description

        // Set name text color, highlighted for the current or tracked item.
        val currentItem = RecordSettings.getInstance().currentItem

        // The name is drawn in color ap when the row matches the current item's path or the
        // recording PlaybackTracker is following, and in gz otherwise.
        val colorId = if (currentItem != null && model.path == currentItem.path)
        {
            R.color.ap
        }
        else if (PlaybackTracker.INSTANCE_HOLDER.getInstance().isCurrentRecording(model.path))
        {
            R.color.ap
        }
        else
        {
            R.color.gz
        }
        holder.binding.nameText.setTextColor(activity.resources.getColor(colorId))

        // Set timeMark count.
        val timeMarks = model.timeMarks
        // The count badge and its icon show only when there is at least one time mark.
        if (timeMarks != null && timeMarks.isNotEmpty())
        {
            holder.binding.countText.text = timeMarks.size.toString()
            holder.binding.countText.visibility = View.VISIBLE
            holder.binding.countIcon.visibility = View.VISIBLE
        }
        else
        {
            holder.binding.countText.visibility = View.GONE
            holder.binding.countIcon.visibility = View.GONE
        }

        // Set recordTag.
        if(model.recordTag.isNullOrEmpty()) holder.binding.tagText.visibility=View.GONE
        else
        {
            holder.binding.tagText.visibility=View.VISIBLE
            holder.binding.tagText.text=model.recordTag
        }

        // Set backup state.
        val backupState=holder.binding.backupStateIv
        // Backup icon rules: signed out, no icon; a backupId present, icon eg. With the queue
        // busy, the uploading item shows eh while its upload is initiating or in progress, ee if
        // it failed, and ef otherwise. Other queued items show ef and failed items ee. With the
        // queue idle, only failed items show ee.
        if(GoogleDriveSession.getInstance().isSignedIn())
        {
            if(model.backupId.isNullOrEmpty())
            {
                if(!BackupManager.provider.getInstance()
                                .pendingBackupList.isEmpty()
                    ||!BackupManager.provider.getInstance().isIdle())
                {
                    if (BackupManager.provider.getInstance().currentItem?.path == model.path)
                    {
                        val stateInProgress = null != BackupManager.provider.getInstance().state
                                && (MediaHttpUploader.UploadState.INITIATION_STARTED == BackupManager.provider.getInstance().state
                                ||MediaHttpUploader.UploadState.INITIATION_COMPLETE == BackupManager.provider.getInstance().state
                                ||MediaHttpUploader.UploadState.MEDIA_IN_PROGRESS == BackupManager.provider.getInstance().state)
                        backupState.visibility=(View.VISIBLE)
                        backupState.setImageResource(
                                when
                                {
                                    stateInProgress -> R.drawable.eh
                                    BackupManager.containsId(
                                            model.itemId,
                                            BackupManager.provider.getInstance().pendingBackupFailedList
                                    )
                                        -> R.drawable.ee
                                    else -> R.drawable.ef
                                }
                        )
                    }
                    else if(BackupManager.containsId(model.itemId, BackupManager.provider.getInstance().pendingBackupList))
                    {
                        backupState.visibility=View.VISIBLE
                        backupState.setImageResource(R.drawable.ef)
                    }
                    else if(BackupManager.containsId(model.itemId, BackupManager.provider.getInstance().pendingBackupFailedList))
                    {
                        backupState.visibility=View.VISIBLE
                        backupState.setImageResource(R.drawable.ee)
                    }
                    else backupState.visibility=View.GONE
                }
                else if(BackupManager.containsId(model.itemId, BackupManager.provider.getInstance().pendingBackupFailedList))
                {
                    backupState.visibility=View.VISIBLE
                    backupState.setImageResource(R.drawable.ee)
                }
                else backupState.visibility=View.GONE
            }
            else
            {
                backupState.visibility=(View.VISIBLE)
                backupState.setImageResource(R.drawable.eg)
            }
        }
        else backupState.visibility=View.GONE

        // Set ad.
        if(model.haveWatch) holder.binding.adLabel.visibility=View.GONE
        else holder.binding.adLabel.visibility=View.VISIBLE

        // Set bookmark.
        if (model.bookmarked)
        {
            holder.binding.bookmarkIv.visibility=(View.VISIBLE)
            holder.binding.bookmarkIv.setImageResource(R.drawable.ez)
        }
        else holder.binding.bookmarkIv.visibility=(View.GONE)
        holder.binding.bookmarkIv.tag=model

        if(multiSelectMode)
        {
            // The listener is removed before isChecked is set from selectedItems. Otherwise a
            // recycled checkbox would report the old row's state through onCheckedChanged.
            holder.binding.checkBox.setOnCheckedChangeListener(null)
            holder.binding.checkBox.isChecked=selectedItems.contains(model)
            // Tagging the content view with the checkbox is how onClick knows to toggle selection
            // instead of opening the item.
            holder.binding.contentView.tag=holder.binding.checkBox
            holder.binding.checkBox.tag=model
            holder.binding.moreButton.tag=null
            holder.binding.checkBox.visibility=(View.VISIBLE)
            holder.binding.moreButton.visibility=View.GONE
        }
        else
        {
            // Outside multi-select, the bookmark icon gets image ez when bookmarked and ey
            // otherwise.
            if (model.bookmarked)
            {
                holder.binding.bookmarkIv.setImageResource(R.drawable.ez)
            }
            else
            {
                holder.binding.bookmarkIv.setImageResource(R.drawable.ey)
            }
            holder.binding.contentView.setTag(model)
            holder.binding.checkBox.setTag(model)
            holder.binding.moreButton.tag = model
            holder.binding.checkBox.visibility=(View.GONE)
            holder.binding.moreButton.visibility=(View.VISIBLE)
        }

        //Set events.
        holder.binding.checkBox.setOnCheckedChangeListener(this)
        holder.binding.moreButton.setOnClickListener(this)
        holder.binding.bookmarkIv.setOnClickListener(this)
        holder.binding.contentView.setOnClickListener(this)
        // Long press, which enters multi-select, is only attached on pages other than the bookmark
        // page.
        if(pageType !is ListBookmarkMarker)
            holder.binding.contentView.setOnLongClickListener(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        var holder: RecyclerView.ViewHolder
        // Layouts c5, c7, c8 and c6 back the header, loading, card and record rows. The spacer is
        // built in code with its height taken from dimen jd.
        when(viewType)
        {
            3->
            {
                val headerView = inflater.inflate(R.layout.c5, parent, false)
                holder=HeaderHolder(HeaderBinding.bind(headerView))
            }
            6->
            {
                val loadingView=inflater.inflate(R.layout.c7, parent, false)
                holder=LoadingHolder(LoadingBinding.bind(loadingView))
            }
            5->
            {
                val cardView=inflater.inflate(R.layout.c8, parent, false)
                holder=CardHolder(CardBinding.bind(cardView))
            }
            4->
            {
                val spacerView=View(parent.context)
                val height = parent.context.resources.getDimension(R.dimen.jd).toInt()
                spacerView.layoutParams= LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        height
                )
                holder=SpacerHolder(spacerView)
            }
            else-> holder=RecordHolder(RecordBinding.bind(inflater.inflate(R.layout.c6, parent, false)))
        }
        return holder
    }

    // Marks the record with this id as bookmarked. A record already listed is updated in place.
    // Otherwise it is loaded from the repository and the list is rebuilt.
    fun refreshItemById(id: Long)
    {
        var refreshed = false
        val size = dataList.size

        for (i in 0 until size)
        {
            if (dataList[i].itemId == id)
            {
                dataList[i].bookmarked = true
                PlaybackTracker.INSTANCE_HOLDER.getInstance().updateFromItem(dataList[i])
                // Only the changed row is rebound when the item is already present.
                notifyItemChanged(i)
                refreshed = true
                break
            }
        }

        if (!refreshed)
        {
            // Not in the list yet: load it from the database.
            val record = App.injector.getRepository().getById(id.toInt())
            val listItem = AudioUtils.toListItem(record)
            if (listItem != null)
            {
                ThumbnailManager.getInstance()
                listItem.thumbnail = ThumbnailManager.getStoredPath(listItem.path)
                dataList.add(listItem)
                PlaybackTracker.INSTANCE_HOLDER.getInstance().updateFromItem(listItem)

                // Only type 1 items are copied, so the old date headers and the spacer are
                // dropped. addItems then re-inserts headers for the sorted list and keeps the
                // spacer from dataList.
                val tmpItems = CopyOnWriteArrayList<ListItem>()
                dataList
                        .filterTo(tmpItems) { it.type == 1 }

                // If sorting throws, the error is logged and the unsorted copy is used.
                try
                {
                    Collections.sort(tmpItems, comparator)
                }
                catch (e: Exception)
                {
                    e.printStackTrace()
                    try
                    {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    catch (e2: Exception)
                    {
                        e2.printStackTrace()
                    }
                }
                // Reason 1 turns on date-header insertion, and skipUpdate defers the refresh to
                // the single notifyDataSetChanged below.
                addItems(tmpItems, 1, true)

                // The page type decides whether this list is saved.
                if(pageType.isPersistable(dataList))
                    pageType.save(dataList)
                notifyDataSetChanged()
            }
        }

        // The item held by RecordSettings is flagged too, whichever branch ran above.
        val record = RecordSettings.getInstance()
                                   .currentItem
        if (record != null && record.itemId == id)
        {
            record.bookmarked = true
        }
    }

    /**
     * Insert all headers of date for the list.
     */
    fun insertDayHeaders(unmodifiableList : List<ListItem>){
        // The argument must be a CopyOnWriteArrayList, because it is cast and then changed in
        // place; another list type makes the cast throw. Neighbouring items are compared, so items
        // from one day are expected to sit together.
        val internalList=unmodifiableList as CopyOnWriteArrayList<ListItem>
        if (internalList.size > 0)
        {
            // The first item gets a header in front of it unless a header for its day already
            // exists anywhere in the list.
            if (!hasDayRecord(internalList[0].createdTime, internalList))
            {
                // Add calendar header.
                internalList.add(0, ListItem.createDateItem(internalList[0].createdTime))
            }
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = internalList[0].createdTime
            val currentDayValuer = Calendar.getInstance()
            // The bound is twice the size the list had when the loop began, and the break stops
            // the loop at the list's current end. Headers added inside the loop are therefore
            // walked over as well.
            for (j in 1 until (internalList.size * 2) step 1)
            {
                if(j>=internalList.size) break
                calendar.timeInMillis = internalList[j-1].createdTime
                currentDayValuer.timeInMillis = internalList[j].createdTime
                // Example: Mon, Mon, Tue becomes [Mon header, Mon, Mon, Tue], and at j = 3 the day
                // changes, so a Tue header is inserted before the Tue item.
                if (!DurationFormatter.isSameDay(calendar, currentDayValuer))
                {
                    // Add calendar header.
                    if (!hasDayRecord(internalList[j].createdTime, internalList))
                        internalList.add(j, ListItem.createDateItem(internalList[j].createdTime))
                }
            }
        }
    }

    /**
     * Shows the delete confirmation dialog for the given path, or for the selection when null.
     */
    fun checkStoragePermission(deletePath: String?)
    {
        // With no path given, the selection is what gets deleted, so an empty selection means
        // nothing to confirm.
        if(deletePath==null&&selectedItems.isEmpty()) return

        // Both dialog listeners receive the path, or null for the selection, along with this
        // adapter.
        val confirmListener = DeleteConfirmListener(deletePath, this)

        val cancelListener = CancelClickListener(deletePath, this)

        ShareUtils.showTempDeleteDialog(activity, confirmListener, cancelListener)
    }

    fun exitMultiSelect()
    {
        // Leaving multi-select clears the selection, rebinds every row to hide the checkboxes, and
        // publishes false with a count of 0.
        if(!multiSelectMode) return
        multiSelectMode = false
        selectedItems.clear()
        notifyDataSetChanged()
        viewModel?.selectionState?.value=Pair(multiSelectMode,selectedItems.size)
    }

    /**
     * Whether the host activity is not finishing.
     */
    fun isActivityAlive():Boolean=!(activity.isFinishing)
}
