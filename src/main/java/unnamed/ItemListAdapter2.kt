/*
 * Backs a RecyclerView listing trashed recordings, mixing row kinds by ListItem.type: 3 for
 * day-count headers, 4 for a spacer footer, 5 for a shared ad view, and any other type as a
 * recording row. updateItems keeps the existing footer last, lets insertDateHeaders splice headers
 * into the incoming list, and redraws everything; onCreateViewHolder and onBindViewHolder then map
 * each type to its holder. A long press turns on selection mode, after which row taps toggle
 * checkboxes and onCheckedChanged maintains selectedItems, with each mode or count change posted
 * to viewModel.selectionStateLiveData. restoreSelected and showPermanentDeleteDialog act on the
 * paths in selectedItems and report back through view model and host flags.
 */
package unnamed

import androidx.viewbinding.ViewBindings
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sylaren.soundrecord.MainActivity
import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.bean.ListItem
import com.sylaren.soundrecord.recorder.RecordSettings
import com.sylaren.soundrecord.voiceedit.R
import kotlinx.coroutines.Dispatchers

/**
 * Acts as the click, long-click and checkbox listener for every recording row, so the handlers
 * tell views apart by id and read the row's ListItem, or its CheckBox, from the view tag set
 * during binding.
 */
class ItemListAdapter2(val activity: MainActivity, val viewModel: RecycleBinViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener, CompoundButton.OnCheckedChangeListener, View.OnLongClickListener {
    val inflater: LayoutInflater = LayoutInflater.from(this.activity)
    /**
     * Rows as displayed, headers and footer included; adapter positions index straight into this
     * list.
     */
    val items = ArrayList<ListItem>()
    /**
     * Items currently chosen; membership relies on ListItem equality, and the more button replaces
     * the whole set with its single row.
     */
    val selectedItems: HashSet<ListItem> = HashSet()
    /**
     * Count of recordings handed to the last updateItems, taken before headers are added to them.
     */
    var listSize = 0
    var host: MainViewModel? = null
    var itemClickListener: OnItemClickListener? = null
    /**
     * Path of the row whose more menu was opened last.
     */
    var selectedPath: String = ""
    /**
     * When true, rows show checkboxes instead of the more button and taps toggle selection;
     * onLongClick sets it and exitSelectionMode clears it.
     */
    var selectionMode = false

    /**
     * Restore callbacks check this before touching the UI, so nothing is shown once the activity
     * is finishing.
     */
    fun isActivityActive(): Boolean {
        return !this.activity.isFinishing
    }

    fun updateItems(items2: ArrayList<ListItem>) {
        // Only the last type-4 row survives the clear; all headers and recordings are dropped and
        // rebuilt from items2.
        val footer = findLastSectionIndex().let { if (it >= 0) this.items[it] else null }
        this.items.clear()
        if (footer != null) this.items.add(footer)
        var lastAudioItemIndex: Int
        this.listSize = items2.size
        // With a footer present the list holds just that row, so the insert index is 0 and the
        // recordings land ahead of it, keeping the footer last.
        if (findLastSectionIndex() >= 0) {
            lastAudioItemIndex = this.items.size - 1
            // Headers go into items2 itself, so the caller's list is changed as well and must be
            // an ArrayList.
            insertDateHeaders(items2)
            this.items.addAll(lastAudioItemIndex, items2)
        } else {
            insertDateHeaders(items2)
            this.items.addAll(items2)
        }
        // Full redraw because the position of every row may have shifted.
        notifyDataSetChanged()
    }

    /**
     * Puts a header in front of the first item and before every item whose
     * remaining days until expiry (30 days after being trashed) differ from the previous one.
     */
    fun insertDateHeaders(audioItems: List<ListItem>) {
        // The cast throws ClassCastException for any other List implementation; every edit below
        // goes straight into the caller's list.
        val localAudioItems: java.util.ArrayList<com.sylaren.soundrecord.bean.ListItem> = audioItems as java.util.ArrayList<com.sylaren.soundrecord.bean.ListItem>
        if (localAudioItems.size > 0) {
            val dateHeaderItems = java.util.TreeMap<Int, com.sylaren.soundrecord.bean.ListItem>()
            // The first header takes the first item's trashTime, so its label is computed from the
            // item it leads.
            localAudioItems.add(0, com.sylaren.soundrecord.bean.ListItem.createTrashDateItem(localAudioItems.get(0).trashTime))
            // Size 2 means one recording plus its header, leaving nothing to compare.
            if (localAudioItems.size != 2) {
                val time = System.currentTimeMillis()
                // Starts at 2 because index 0 now holds the header, so recordings begin at 1 and
                // the first comparison is between items 1 and 2.
                for (i in 2 until localAudioItems.size) {
                    // Days left are whole days: 30 minus the count of full days since trashing,
                    // floored at 0. An item trashed 36 hours ago gives 30 - 1 = 29; one trashed 40
                    // days ago gives 0.
                    var lastItemExpiredDay = java.lang.Math.max(0L, 30L - (time - localAudioItems.get(i - 1).trashTime) / 1000L / 24L / 3600L)
                    var currentItemExpiredDay = java.lang.Math.max(0L, 30L - (time - localAudioItems.get(i).trashTime) / 1000L / 24L / 3600L)
                    if (lastItemExpiredDay != currentItemExpiredDay) {
                        // Keys are positions in the list before any of these headers go in; the
                        // TreeMap keeps them ascending for the insertion loop.
                        dateHeaderItems.put(i, com.sylaren.soundrecord.bean.ListItem.createTrashDateItem(localAudioItems.get(i).trashTime))
                    }
                }
                // each inserted header shifts the following positions by one
                var index = 0
                // For recordings A, B, C with 29, 29 and 28 days left, the list is H, A, B, C, the
                // map holds {3: header}, and inserting at 3 + 0 gives H, A, B, H, C.
                for (entry in dateHeaderItems.entries) {
                    localAudioItems.add(entry.key + index, entry.value)
                    index++
                }
            }
        }
    }

    /**
     * Scans backward from the end and returns the index of the last type-4 row, or -1 for an empty
     * list or one without such a row.
     */
    fun findLastSectionIndex(): Int {
        var i = this.items.size - 1
        if (i > -1) {
            while (true) {
                var i2 = i - 1
                if (this.items.get(i).type == 4) {
                    break
                } else if (i2 >= 0) {
                    i = i2
                } else {
                    return -1
                }
            }
            return i
        }
        return -1
    }

    /**
     * Row kinds come straight from ListItem.type, which onCreateViewHolder and onBindViewHolder
     * both switch on.
     */
    override fun getItemViewType(position: Int): Int {
        if (this.items.isEmpty()) {
            return 1
        }
        return this.items.get(position).type
    }

    /**
     * Fires on user taps and on the container click that toggles the box; only the view with id dq
     * carrying a ListItem tag is handled.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView != null && buttonView.id == R.id.dq) {
            var listItem = buttonView.tag
            if (listItem is ListItem) {
                var listItem2 = listItem
                if (isChecked) {
                    this.selectedItems.add(listItem2)
                } else {
                    this.selectedItems.remove(listItem2)
                }
                // An item no longer in the list has no position, so every row is redrawn instead.
                var pos = this.items.indexOf(listItem2)
                if (pos < 0) {
                    notifyDataSetChanged()
                } else {
                    notifyItemChanged(pos)
                }
                // Publishes mode and count so observers can follow the new selection size.
                this.viewModel.selectionStateLiveData.setValue(Pair(this.selectionMode, this.selectedItems.size))
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            // More button: the menu acts on this one row, so the selection is reset to it before
            // the popup opens.
            R.id.ku -> {
                val listItem = v.tag as ListItem
                this.selectedItems.clear()
                this.selectedItems.add(listItem)
                this.selectedPath = listItem.path
                val popupMenu = PopupMenu(v.context, v)
                popupMenu.setOnMenuItemClickListener(RecycleMenuClickListener(this))
                popupMenu.menuInflater.inflate(R.menu.f, popupMenu.menu)
                popupMenu.show()
                Analytics.logEvent("PV", "RecycleMoreWindow")
                return
            }
            // Row container: in selection mode binding stores the row's CheckBox in the tag, so a
            // tap flips it and onCheckedChanged updates the selection; otherwise the tag is the
            // ListItem, passed to itemClickListener when one is set.
            R.id.ed -> {
                if (v.tag is CheckBox) {
                    val checkBox: CheckBox = v.tag as CheckBox
                    checkBox.isChecked = !checkBox.isChecked
                    return
                } else {
                    val listener = this.itemClickListener
                    if (listener != null) {
                        listener.onItemClick(v.tag as ListItem)
                    }
                    return
                }
            }
            else -> {
                return
            }
        }
    }

    /**
     * Returns false in selection mode, leaving the long press unconsumed; otherwise returns true,
     * and when the view carries a ListItem it starts selection mode with that item as the only
     * selection and redraws all rows so the checkboxes appear.
     */
    override fun onLongClick(v: View?): Boolean {
        var result = true
        if (this.selectionMode) {
            result = false
        } else {
            if (v is View) {
                if (v.getTag() is ListItem) {
                    val verifyListItem = v.tag as ListItem
                    if (!this.selectionMode) {
                        this.selectionMode = true
                        this.selectedItems.clear()
                        this.selectedItems.add(verifyListItem)
                        notifyDataSetChanged()
                        viewModel.selectionStateLiveData.setValue(Pair(this.selectionMode, this.selectedItems.size))
                    }
                }
            }
        }
        return result
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (this.items.isEmpty()) {
            return
        }
        when (viewHolder.getItemViewType()) {
            3 -> {
                val dateHeaderHolder: DateHeaderHolder = viewHolder as DateHeaderHolder
                val listItem = this.items.get(position)
                // Fractional days left, unlike the whole-day grouping in insertDateHeaders. 27.5
                // days since trashing gives 2.5, shown with m2 and "2"; 28.5 gives 1.5, shown with
                // m1 and "1"; anything under 1, negatives included, gets a leading "< ".
                val daysRemaining = 30 - (System.currentTimeMillis() - listItem.trashTime) / 1000.0 / 24 / 3600
                val binding = dateHeaderHolder.binding
                val str: String = if (daysRemaining < 1.0) {
                    "< " + App.application.resources.getString(R.string.m1, "1")
                } else if (daysRemaining < 2.0) {
                    App.application.resources.getString(R.string.m1, "1")
                } else {
                    App.application.resources.getString(R.string.m2, daysRemaining.toInt().toString())
                }
                binding.dateText.text = str
            }
            4 -> {
                // spacer row, nothing to bind
            }

            // adView is one view shared by all ad rows. With none set the card is emptied; if it
            // sits in another container it is detached first, because an Android view can have
            // only one parent and addView throws otherwise; if it is already in this card nothing
            // changes.
            5 -> {
                val viewHolderAd: AdViewHolder = viewHolder as AdViewHolder
                val binding = viewHolderAd.binding
                if (this.adView == null) {
                    binding.root.removeAllViews()
                } else if (this.adView?.parent != binding.root) {
                    val parent: ViewParent? = if (this.adView != null) this.adView?.parent else null
                    if (parent is ViewGroup) {
                        // removeAllViews empties the old parent completely, not only adView.
                        parent.removeAllViews()
                    }
                    binding.root.removeAllViews()
                    binding.root.addView(this.adView)
                }

            }
            else -> {
                val itemHolder: ItemHolder = viewHolder as ItemHolder
                val listItem = this.items.get(position)
                val binding = itemHolder.binding
                val hasThumbnail = !listItem.thumbnail.isNullOrEmpty()
                // INVISIBLE rather than GONE keeps the thumbnail's space in the layout.
                binding.thumbnailContainer.visibility = if (hasThumbnail) View.VISIBLE else View.INVISIBLE
                val request = com.bumptech.glide.Glide.with(this.activity).load(listItem.thumbnail)
                request.transform(RoundedCornersTransform(this.activity, 6))
                request.placeholder(R.drawable.h3)
                request.into(binding.thumbnail)
                val textView = binding.nameText
                textView.text = listItem.displayName
                binding.durationText.text = listItem.durationText
                binding.descriptionText.text = listItem.description
                // The row whose path matches RecordSettings' current item gets color ap; every
                // other row, or all rows when there is no current item, get gz.
                textView.setTextColor(if (RecordSettings.instance.currentItem == null || listItem.path != RecordSettings.instance.currentItem?.path) this.activity.resources.getColor(R.color.gz) else this.activity.resources.getColor(R.color.ap))
                val marks = listItem.timeMarks
                val markCount = binding.marksCount
                val markCountEndIcon = binding.marksIcon
                // Count and icon are shown only for a non-null, non-empty mark list.
                if (marks != null) {
                    if (!marks.isEmpty()) {
                        markCount.text = marks.size.toString()
                        markCount.visibility = View.VISIBLE
                        markCountEndIcon.visibility = View.VISIBLE
                    } else {
                        markCount.visibility = View.GONE
                        markCountEndIcon.visibility = View.GONE
                    }
                } else {
                    markCount.visibility = View.GONE
                    markCountEndIcon.visibility = View.GONE
                }
                val tag = listItem.recordTag
                val tagView = binding.tagText
                if (tag.isNullOrEmpty()) {
                    tagView.visibility = View.GONE
                } else {
                    tagView.visibility = View.VISIBLE
                    tagView.text = listItem.recordTag
                }
                val divider = binding.divider
                // Rows with haveWatch hide their divider.
                if (listItem.haveWatch) {
                    divider.visibility = View.GONE
                } else {
                    divider.visibility = View.VISIBLE
                }
                val itemContainerView = binding.itemContainer
                val moreButton = binding.moreButton
                val checkBox = binding.checkBox
                if (this.selectionMode) {
                    // The listener is detached before isChecked is set, so restoring a recycled
                    // checkbox's state does not call onCheckedChanged and change the selection
                    // mid-bind; it is reattached below.
                    checkBox.setOnCheckedChangeListener(null as CompoundButton.OnCheckedChangeListener?)
                    checkBox.isChecked = this.selectedItems.contains(listItem)
                    // The container's tag becomes the CheckBox, so onClick toggles it instead of
                    // opening the item.
                    itemContainerView.tag = checkBox
                    checkBox.tag = listItem
                    moreButton.tag = null
                    checkBox.visibility = View.VISIBLE
                    moreButton.visibility = View.GONE
                } else {
                    // Outside selection mode every view carries the ListItem, which onClick and
                    // onLongClick read.
                    itemContainerView.tag = listItem
                    checkBox.tag = listItem
                    moreButton.tag = listItem
                    checkBox.visibility = View.GONE
                    moreButton.visibility = View.VISIBLE
                }
                // Listeners are set on every bind in both modes; the handlers choose their action
                // from tag and mode.
                checkBox.setOnCheckedChangeListener(this)
                moreButton.setOnClickListener(this)
                itemContainerView.setOnClickListener(this)
                itemContainerView.setOnLongClickListener(this)
            }
        }
    }

    /**
     * Builds one holder per row kind, matching the types handled in onBindViewHolder; a missing
     * child view raises NullPointerException naming its resource.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        when (type) {
            3 -> {
                val view = this.inflater.inflate(R.layout.ca, viewGroup, false)
                // i holds the id being looked up, so the exception names the view that was
                // missing.
                var i = R.id.o5
                val textView = ViewBindings.findChildViewById(view, R.id.o5) as TextView?
                if (textView != null) {
                    return DateHeaderHolder(DateHeaderBinding(view as LinearLayout, textView))
                }
                throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
            }
            4 -> {
                val space = View(viewGroup.context)
                // The spacer is a bare View, full width (-1 is MATCH_PARENT) and as tall as the jd
                // dimension.
                space.layoutParams = LinearLayout.LayoutParams(-1, viewGroup.context.resources.getDimension(R.dimen.jd).toInt())
                return SpacerHolder(space)
            }
            5 -> {
                val view = this.inflater.inflate(R.layout.c8, viewGroup, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val rootView = view as CardView

                return AdViewHolder(CardBinding(rootView))
            }
            else -> {
                // Each required child is looked up in turn, with i moved to its id first, so when
                // one is missing the exception names the first absent id.
                val view = this.inflater.inflate(R.layout.cb, viewGroup, false)
                var i = R.id.dq
                val checkBox = ViewBindings.findChildViewById(view, R.id.dq) as CheckBox?
                if (checkBox != null) {
                    val rootView = view as ConstraintLayout
                    i = R.id.gx
                    val descriptionText = ViewBindings.findChildViewById(view, R.id.gx) as TextView?
                    if (descriptionText != null) {
                        i = R.id.gy
                        val durationText = ViewBindings.findChildViewById(view, R.id.gy) as TextView?
                        if (durationText != null) {
                            i = R.id.h5
                            val nameText = ViewBindings.findChildViewById(view, R.id.h5) as TextView?
                            if (nameText != null) {
                                i = R.id.ku
                                val moreButton = ViewBindings.findChildViewById(view, R.id.ku) as ImageButton?
                                if (moreButton != null) {
                                    i = R.id.lh
                                    var thumbnailContainer = ViewBindings.findChildViewById<View>(view, R.id.lh)
                                    if (thumbnailContainer != null) {
                                        i = R.id.lw
                                        val divider = ViewBindings.findChildViewById<View>(view, R.id.lw)
                                        if (divider != null) {
                                            i = R.id.od
                                            val tagText = ViewBindings.findChildViewById(view, R.id.od) as TextView?
                                            if (tagText != null) {
                                                i = R.id.t8
                                                val thumbnail = ViewBindings.findChildViewById(view, R.id.t8) as ImageView?
                                                if (thumbnail != null) {
                                                    i = R.id.ta
                                                    val marksCount = ViewBindings.findChildViewById(view, R.id.ta) as TextView?
                                                    if (marksCount != null) {
                                                        i = R.id.tb
                                                        val marksIcon = ViewBindings.findChildViewById(view, R.id.tb) as ImageView?
                                                        if (marksIcon != null) {
                                                            return ItemHolder(ItemBinding(rootView, checkBox, rootView, descriptionText, durationText, nameText, moreButton, thumbnailContainer, divider, tagText, thumbnail, marksCount, marksIcon))
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
            }
        }
    }

    override fun getItemCount(): Int = this.items.size

    /**
     * Does nothing unless selection mode is on; otherwise clears the selection, redraws all rows
     * in the normal layout and publishes the new state.
     */
    fun exitSelectionMode() {
        if (this.selectionMode) {
            this.selectionMode = false
            this.selectedItems.clear()
            notifyDataSetChanged()
            this.viewModel.selectionStateLiveData.setValue(Pair(this.selectionMode, this.selectedItems.size))
        }
    }

    /**
     * Restores the selected recordings by path on the IO dispatcher within the manager's scope;
     * does nothing when no item is selected.
     */
    fun restoreSelected() {
        val itemPaths = ArrayList<String>()
        for (item in this.selectedItems) {
            itemPaths.add(item.path)
        }
        if (itemPaths.isNotEmpty()) {
            val manager = RecycleBinManager.getInstance()
            // Each callback checks isActivityActive first, so results that arrive once the
            // activity is finishing are dropped.
            val callback = object : RecycleBinManager.TaskCallback {
                override fun onStart() {
                    if (this@ItemListAdapter2.isActivityActive()) {
                        this@ItemListAdapter2.viewModel.events.errorEvent.setValue(true)
                        ToastUtils.show(this@ItemListAdapter2.activity, R.string.lz)
                    }
                }

                override fun onSuccess() {
                    if (this@ItemListAdapter2.isActivityActive()) {
                        // Raises the trash refresh flag and, when host is set, its list flag
                        // instead of editing items here.
                        this@ItemListAdapter2.viewModel.trashRefresh.set(true)
                        this@ItemListAdapter2.host?.listRefresh?.set(true)
                        if (this@ItemListAdapter2.selectionMode) {
                            this@ItemListAdapter2.exitSelectionMode()
                        }
                        ToastUtils.show(this@ItemListAdapter2.activity, R.string.lz)
                    }
                }

                override fun onFailure() {
                    if (this@ItemListAdapter2.isActivityActive()) {
                        // Works on a copy because updateItems clears items, which would empty the
                        // list being read.
                        val copyExistingItems = ArrayList<ListItem>()
                        for (item in this@ItemListAdapter2.items) {
                            copyExistingItems.add(item)
                        }
                        // drop the headers and the processed items; updateItems rebuilds the headers
                        var iterator = copyExistingItems.iterator()
                        while (iterator.hasNext()) {
                            val item2 = iterator.next()
                            // For rows H, A, B and a footer with A requested, only B remains;
                            // updateItems then puts it before the kept footer with a fresh header.
                            if (item2.type != 1 || itemPaths.contains(item2.path)) {
                                iterator.remove()
                            }
                        }
                        this@ItemListAdapter2.updateItems(copyExistingItems)
                        this@ItemListAdapter2.viewModel.events.errorEvent.setValue(true)
                        this@ItemListAdapter2.viewModel.restoreRefresh.set(true)
                        this@ItemListAdapter2.host?.listRefresh?.set(true)
                        if (this@ItemListAdapter2.selectionMode) {
                            this@ItemListAdapter2.exitSelectionMode()
                        }
                        ToastUtils.show(this@ItemListAdapter2.activity, R.string.m0)
                    }
                }

                // Called directly below, before the restore task is launched.
                fun showProgress() {
                    if (this@ItemListAdapter2.isActivityActive()) {
                        this@ItemListAdapter2.viewModel.events.refreshEvent.setValue(true)
                    }
                }
            }
            callback.showProgress()
            val dispatcher = Dispatchers.IO
            // itemPaths is captured now, so selection changes after this point do not alter the
            // request.
            val task = RecycleBinRestoreCoroutine(manager, itemPaths, callback)
            Coroutines.launch(manager.scope, dispatcher) { task.run() }
        }
    }

    /**
     * Asks for confirmation only when something is selected; the paths are read from selectedItems
     * when the confirm listener runs, not when the dialog opens.
     */
    fun showPermanentDeleteDialog() {
        if (!selectedItems.isEmpty()) {
            val confirmListener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val paths: ArrayList<String> = ArrayList()
                    val iterator = selectedItems.iterator()
                    while (iterator.hasNext()) {
                        val listItem = iterator.next()
                        val path = listItem.path
                        paths.add(path)
                    }
                    if (!paths.isEmpty()) {
                        // The collected paths go to the manager's showMoveDialog together with a
                        // PermanentDeleteCallback holding the same list.
                        RecycleBinManager.getInstance().showMoveDialog(this@ItemListAdapter2.activity, 792, paths, PermanentDeleteCallback(this@ItemListAdapter2, paths), false)
                    }
                }
            }
            // Cancel runs a listener that does nothing, wrapped the same way as the confirm one.
            val cancelListener = NoOpClickListener()
            val builder = AlertDialog.Builder(this.activity)
            builder.setTitle(R.string.hx)
                .setMessage(this.activity.getString(R.string.hy))
                .setPositiveButton(R.string.cy, PermanentDeleteConfirmListener(this.activity, confirmListener))
                .setNegativeButton(R.string.c1, PermanentDeleteCancelListener(this.activity, cancelListener)).show()
            Analytics.logEvent("PV", "PermanentDeleteDialog")
        }
    }

    class DateHeaderHolder(val binding: DateHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    class SpacerHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class ItemHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inner, unlike the other holders, so it keeps a reference to this adapter.
     */
    inner class AdViewHolder(val binding: CardBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onItemClick(item: ListItem)
    }

    /**
     * Empty click handler, used for the dialog's cancel button.
     */
    class NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {

        }
    }

    /**
     * Single ad view moved into whichever ad row binds; while null, each ad row is emptied as it
     * binds.
     */
    var adView: View? = null
}
