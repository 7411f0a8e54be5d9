/*
 * Shows the list of recordings and keeps it in step with the recorder, favorites, tags, deletion,
 * billing and permission state. Layout and view model come from the overrides at the top, and the
 * helper views for the empty, tip and no-permission states are inflated from ViewStubs only when
 * first shown. initView subscribes to recorder state changes and to events from the shared view
 * models, all tied to the view lifecycle. Most of those events end in startRecording, which
 * rescans recordings rather than starting capture. The billing listener added in restoreArguments
 * lets onPurchaseStateChanged drop one list item once a purchase exists.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.bean.ListItem
import com.sylaren.soundrecord.recorder.WrappedRecorder
import com.sylaren.soundrecord.voiceedit.R

class RecordListFragment : BaseListFragment(), AdCallback {
    private var emptyView: View? = null
    private var tipView: View? = null
    private var tipText: TextView? = null
    private var noPermissionView: View? = null
    private var noPermissionText: TextView? = null
    private var noPermissionButton: View? = null

    /**
     * Set by any recorder state other than ordinals 0 and 5, so a later ordinal 0 can tell that a
     * recording session has just ended.
     */
    private var wasRecording = false
    /**
     * Set by ordinal 5 and cleared after any other state, so an ordinal 0 arriving right after 5
     * does not rescan a second time.
     */
    private var stopped = false


    override fun getLayoutId(): Int {
        return R.layout.bs
    }

    public override fun createViewModel(): ListViewModel {
        return ViewModelProvider(this).get(ListViewModel::class.java)
    }

    override fun checkReady(): Boolean {
        return super.checkReady()
    }

    /**
     * The stub is inflated at most once, and emptyView caches the result. After inflation the
     * ViewStub is no longer in the layout, so looking it up again would not return a stub.
     */
    override fun setEmptyViewVisible(show: Boolean) {
        if (show) {
            if (emptyView != null) {
                emptyView!!.visibility = View.GONE
            }
            return
        }
        if (emptyView == null) {
            val vs = requireView().findViewById<View>(R.id.s0) as ViewStub
            val v = vs.inflate()
            emptyView = v.findViewById(R.id.g1)
        }
        if (emptyView != null) {
            if (emptyView!!.visibility != View.VISIBLE) {
                emptyView!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Inflated lazily like the empty view. Both the container and its text forward clicks to this
     * fragment, and the text view is handed to the view model each time this branch runs.
     */
    override fun setTipViewVisible(show: Boolean) {
        if (show) {
            if (tipView != null) {
                tipView!!.visibility = View.GONE
            }
            return
        }
        if (tipView == null) {
            val vs = requireView().findViewById<View>(R.id.ry) as ViewStub
            val v = vs.inflate().findViewById<View>(R.id.g0)
            tipView = v
            tipText = v?.findViewById<TextView>(R.id.g2)
            tipView?.setOnClickListener(this)
            tipText?.setOnClickListener(this)
        }
        if (tipView != null) {
            if (tipView!!.visibility != View.VISIBLE) {
                tipView!!.visibility = View.VISIBLE
            }
        }
        // tipText can still be null here if the stub's layout has no view with that id.
        val viewModel = viewModel
        viewModel.setTipText(tipText)
    }

    /**
     * The description is written on every call that reaches this point, even when the view is
     * already visible, so the message can change without hiding the view.
     */
    override fun setNoPermissionView(noPermissionDesc: String, show: Boolean) {
        if (show) {
            if (noPermissionView != null) {
                noPermissionView!!.visibility = View.GONE
            }
            return
        }
        if (noPermissionView == null) {
            val vs = requireView().findViewById<View>(R.id.s1) as ViewStub
            val v = vs.inflate().findViewById<View>(R.id.m1)
            noPermissionView = v
            noPermissionText = v?.findViewById<TextView>(R.id.m2)
            noPermissionButton = noPermissionView?.findViewById(R.id.bk)
            noPermissionView?.setOnClickListener(this)
            noPermissionButton?.setOnClickListener(this)
        }
        if (noPermissionView != null) {
            if (noPermissionView!!.visibility != View.VISIBLE) {
                noPermissionView!!.visibility = View.VISIBLE
            }
        }
        noPermissionText?.text = noPermissionDesc
    }

    public override fun onPurchaseResult(requestID: String, apply: Boolean) {
    }

    /**
     * Despite its name, this only refreshes the list. With storage permission it clears the search
     * keyword and queues a RecordingScanTask. Without permission it does nothing.
     */
    override fun startRecording() {
        val viewModel = viewModel
        val ctx = hostActivity
        if (PermissionHelper.hasStoragePermission(ctx)) {
            // Clearing the keyword before the scan means the rescanned list is not filtered by an
            // old search.
            viewModel.getListState().getKeyword().setValue("")
            val scheduler = AppFileCache.getInstance()
            scheduler.taskQueue.submit(1, RecordingScanTask(scheduler, ctx, false))
        }
    }

    override fun initView() {
        super.initView()
        mainViewModel.storagePermissionEvent.addListener(viewLifecycleOwner, object : EventListener {
            override fun onEvent(e: Event<*>?) {
                adapter?.checkStoragePermission(null)
            }
        })

        // Trace: a state with another ordinal sets wasRecording, then ordinal 0 rescans and resets
        // the flag. The sequence 5 then 0 rescans once on 5, and stopped blocks a repeat on 0. No
        // rescan happens while a delete-marked event is true.
        WrappedRecorder.getInstance().stateChangeEvent
            .observe(viewLifecycleOwner) { state ->
                if (state == null) {
                    return@observe
                }
                val vm = viewModel
                vm.setTipText(tipText)
                // The recorder states are told apart by their position in the enum
                when (state.ordinal) {
                    0 -> {
                        if (wasRecording && !stopped && mainViewModel.deleteMarkedEvent.value != true) {
                            startRecording()
                        }
                        wasRecording = false
                    }
                    // This branch returns early, so the reset of stopped below is skipped and
                    // stopped stays true until the next state arrives.
                    5 -> {
                        stopped = true
                        wasRecording = false
                        if (mainViewModel.deleteMarkedEvent.value == true) {
                            return@observe
                        }
                        startRecording()
                        return@observe
                    }
                    else -> wasRecording = true
                }
                // Reached only after ordinal 0 or an unlisted ordinal, so any state but 5 clears
                // stopped.
                stopped = false
            }
        viewModel
            .favoriteEvent
            .observe(viewLifecycleOwner) { e ->
                if (e == null) {
                    return@observe
                }
                // When a favorite is added, the adapter reloads that item. When one is removed,
                // the flag is cleared in place below.
                if (e.isAdded) {
                    adapter?.refreshItemById(e.recordId.toLong())
                    return@observe
                }
                val adapter = adapter
                if (adapter == null) {
                    return@observe
                }
                val id = e.recordId.toLong()
                val size = adapter.dataList.size
                for (i in 0 until size) {
                    val item = adapter.dataList[i]
                    if (item.itemId != id) {
                        continue
                    }
                    // Only the first item with a matching id is changed. The playback tracker is
                    // updated from the same item so both show the same bookmark state.
                    item.bookmarked = false
                    PlaybackTracker.INSTANCE_HOLDER.getInstance().updateFromItem(item)
                    adapter.notifyItemChanged(i)
                    break
                }
                // The recorder's last item is cleared as well, even if it was not found in the
                // list. This step is skipped when there is no adapter, because of the early return
                // above.
                val lastItem = WrappedRecorder.getInstance().lastItem
                if (lastItem != null && lastItem.itemId == id) {
                    lastItem.bookmarked = false
                }
            }

        // Only a true value deletes. Force mode includes the current item, and false or null
        // values are ignored.
        mainViewModel.deleteMarkedEvent
            .observe(viewLifecycleOwner) { e: Boolean? ->
                if (e == null) {
                    return@observe
                }
                if (e) {
                    adapter?.deleteItems(force = true, needDeleteCurrent = true)
                }
            }

        mainViewModel.recordEvent.addListener(viewLifecycleOwner, object : EventListener {
            override fun onEvent(e: Event<*>?) {
                startRecording()
            }
        })
        // The pair holds the record id, converted to Long for comparison, and the new tag. Only
        // the first matching row is updated and redrawn.
        mainViewModel.tagUpdates
            .observe(viewLifecycleOwner) { e ->
                if (e == null) {
                    return@observe
                }
                val adapter = adapter
                if (adapter?.dataList != null) {
                    for ((index, item) in adapter.dataList.withIndex()) {
                        if (item.itemId == e.first.toLong()) {
                            item.recordTag = e.second
                            adapter.notifyItemChanged(index)
                            return@observe
                        }
                    }
                }
            }
        // Of the app-wide events, only ShowDialogEvent triggers a rescan.
        App.eventViewModel
            .events
            .addListener(viewLifecycleOwner, object : EventListener {
                override fun onEvent(e: Event<*>?) {
                    if (e is ShowDialogEvent) {
                        startRecording()
                    }
                }
            })
        // Any non-null config turns on the adapter view model's rename flag, but only while the
        // activity is alive.
        App.eventViewModel
            .recordConfig
            .observe(viewLifecycleOwner) { e ->
                if (e != null && isActivityAlive()) {
                    val adapter = adapter
                    adapter?.viewModel?.rename?.set(true)
                }
            }
    }

    override fun restoreArguments(bundle: Bundle?) {
        // The backup is launched before the base class restores its arguments.
        BackupManager.provider.getInstance().launchBackup(null, null)
        super.restoreArguments(bundle)
        // Registered here and removed in onDestroyView, so the two calls must stay paired.
        BillingManager.holder.getInstance().addListener(this)
    }


    override fun onPurchaseStateChanged() {
        // Nothing is removed once the activity is gone or while nothing is purchased.
        if (!isActivityAlive()) {
            return
        }
        if (!BillingManager.holder.getInstance().hasPurchase) {
            return
        }
        val adapter = adapter
            ?: return
        // Only the first item of type 5 is removed. The whole list is then redrawn, because no
        // position is kept for a narrower update.
        var found: ListItem? = null
        for (item in adapter.dataList) {
            if (item.type == 5) {
                found = item
                break
            }
        }
        if (found == null) {
            return
        }
        this.adapter?.dataList?.remove(found)
        this.adapter?.notifyDataSetChanged()
    }

    /**
     * Removes the billing listener added in restoreArguments.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        BillingManager.holder.getInstance().removeListener(this)
    }

    /**
     * The page-view name depends on whether the no-permission view is showing at resume time.
     */
    override fun onResume() {
        super.onResume()
        if (noPermissionView?.visibility == View.VISIBLE) {
            Analytics.logEvent("PV", "RequestPermissionPage")
            // The retention event is logged only while retentionReported is false, and the flag is
            // then set, so whichever page is resumed first reports it.
            if (WrappedRecorder.getInstance().isNewUser && !RecordAnalytics.retentionReported) {
                Analytics.logEvent("UserRetention", "RequestPermissionPage")
                RecordAnalytics.retentionReported = true
            }
        } else {
            Analytics.logEvent("PV", "RecordListPage")
            if (WrappedRecorder.getInstance().isNewUser && !RecordAnalytics.retentionReported) {
                Analytics.logEvent("UserRetention", "RecordListPage")
                RecordAnalytics.retentionReported = true
            }
        }
    }
}
