/*
 * Shows the recycle bin as a list whose entries can be played, selected, restored or permanently
 * deleted, while a native ad row and a separate main ad are managed around the list.
 * restoreArguments builds the adapter and asks RecycleBinViewModel to load items; the
 * itemsLiveData observer then fills the adapter with a copy, switches the empty state and requests
 * the main ad. Selection changes travel as a Pair of mode flag and count through
 * selectionStateLiveData, which swaps the list for the bottom action bar. Playback state is shared
 * through the RecordSettings and PlayerManager singletons, and MainViewModel is scoped to the host
 * activity, so item selection and scroll commands are shared with it.
 */
package com.sylaren.soundrecord.fragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylaren.soundrecord.MainActivity
import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.bean.ListItem
import com.sylaren.soundrecord.player.PlaybackService
import com.sylaren.soundrecord.recorder.RecordSettings
import com.sylaren.soundrecord.voiceedit.R
import unnamed.AdListener
import unnamed.AdManager
import unnamed.AdState
import unnamed.Analytics
import kotlin.Pair
import unnamed.BackupManager
import unnamed.BaseViewModelFragment
import unnamed.BillingManager
import com.google.android.gms.ads.LoadAdError
import unnamed.EmptyViewBinding
import unnamed.Event
import unnamed.EventListener
import unnamed.ItemListAdapter2
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import unnamed.MainViewModel
import unnamed.PlayerManager
import unnamed.BookmarkAdListener
import unnamed.RecycleBinBinding
import unnamed.RecycleBinViewModel
import unnamed.ScrollCommand
import unnamed.ShowDialogEvent
import unnamed.ToastUtils
import androidx.viewbinding.ViewBindings

class RecycleBinFragment : BaseViewModelFragment<RecycleBinViewModel>(), View.OnClickListener,
    ItemListAdapter2.OnItemClickListener, AdListener {
    /**
     * Scoped to the host activity's ViewModelStore and default factory, so this is the same
     * MainViewModel instance the activity and its other fragments see; it is created on first
     * access of value, which needs an attached activity.
     */
    private val mainViewModelLazy: Lazy<MainViewModel> = createViewModelLazy<MainViewModel>(
        MainViewModel::class,
        ViewModelStoreProvider(this),
        DefaultFactoryProvider(this)
    )
    /**
     * Set on every pause and cleared on the next resume, so the main ad released in onPause is
     * requested again when the page returns; it starts false, so the first resume loads nothing.
     */
    private var adPending = false
    private var binding: RecycleBinBinding? = null
    private var adapter: ItemListAdapter2? = null
    private var selectedItem: ListItem? = null
    /**
     * Cached root of the inflated empty layout; a ViewStub can be inflated only once, so
     * updateEmptyState inflates only while this is null.
     */
    private var emptyView: View? = null
    /**
     * Action label inside the empty layout, restyled on each empty-state update.
     */
    private var emptyActionText: TextView? = null
    override fun onResume() {
        super.onResume()
        if (this.adPending) {
            this.adPending = false
            showInterstitialAd()
        }
    }

    override fun onPause() {
        super.onPause()
        this.adPending = true
        val adManager = AdManager.companion.getInstance()
        // Only a main ad that has already finished loading is released here; one still loading is
        // left as it is.
        if (adManager.mainAd != null && adManager.mainAd!!.isLoaded) {
            adManager.releaseMainAd()
        }
    }

    override fun initView() {
        viewModel.trashRefresh.addListener(viewLifecycleOwner, object : EventListener {
            override fun onEvent(event: Event<*>) {
                // The isAdded guard matters because requireActivity would throw for an event that
                // arrives after the fragment is detached.
                if (!isAdded) return
                viewModel.loadItems(requireActivity())
            }
        })
        viewModel.restoreRefresh.addListener(viewLifecycleOwner, object : EventListener {
            override fun onEvent(event: Event<*>) {
                if (!isAdded) return
                // The empty state follows the adapter's current list, not a fresh load, so it
                // reflects the entries still shown after the restore.
                val list = if (adapter != null) adapter!!.items else null
                updateEmptyState(list != null && !list.isEmpty())

                val currentItem: ListItem? = RecordSettings.getInstance().currentItem
                val currentItemPath = if (currentItem != null) currentItem.path else null
                // Playback stops when the item in RecordSettings is the adapter's selected entry;
                // when both paths are null they also compare equal and playback stops.
                if (currentItemPath == (if (adapter != null) adapter!!.selectedPath else null)) {
                    // Inside MainActivity playback stops only while its player view is visible;
                    // with any other host it stops unconditionally. The same rule recurs in the
                    // selection observer and in onStop.
                    val activity = hostActivity
                    if (activity is MainActivity) {
                        val playerView = activity.playerView
                        if (playerView != null && playerView.visibility == View.VISIBLE) {
                            stopPlayback()
                        }
                    } else {
                        stopPlayback()
                    }
                }
                this@RecycleBinFragment.showInterstitialAd()
                BackupManager.instance.refresh(null, null)
            }
        })
        viewModel.itemsLiveData.observe(this.viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(obj: Any?) {
                val list = obj as MutableList<ListItem>?
                viewModel.listState().loaded.value = true
                updateEmptyState(list != null && !list.isEmpty())

                if (list != null) {
                    adapter?.let {
                        // A new ArrayList is handed over, so rows the adapter later inserts or
                        // removes (ad and footer rows) do not change the view model's list.
                        it.updateItems(ArrayList<ListItem>(list))
                    }
                    // Only non-null results request the main ad; showInterstitialAd still requires
                    // at least two rows.
                    showInterstitialAd()
                }
            }
        })
        viewModel.selectionStateLiveData.observe(this.viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(obj: Any?) {
                // The Pair carries the selection-mode flag first and the selected count second, as
                // posted by the select-all handler in onClick.
                val event = obj as Pair<*, *>?

                if (event != null) {
                    // Entering selection mode stops playback, hides the list, shows the bottom bar
                    // and writes the count into the summary; for example, 3 selected formats
                    // R.string.ks with 3.
                    if (event.first as Boolean) {
                        val activity = hostActivity
                        if (activity is MainActivity) {
                            val playerView = activity.playerView
                            if (playerView != null && playerView.visibility == View.VISIBLE) {
                                stopPlayback()
                            }
                        } else {
                            stopPlayback()
                        }
                        binding?.listLayout?.visibility = View.INVISIBLE
                        binding?.bottomBar?.visibility = View.VISIBLE
                        binding?.summaryText?.text =
                            this@RecycleBinFragment.getString(R.string.ks, event.second)
                        binding?.emptyHintLayout?.visibility = View.VISIBLE
                    } else {
                        // Leaving selection mode reverses the visibility changes; the summary text
                        // keeps its last value.
                        binding?.listLayout?.visibility = View.VISIBLE
                        binding?.bottomBar?.visibility = View.GONE
                        binding?.emptyHintLayout?.visibility = View.GONE
                    }
                }
            }
        })
        PlayerManager.getInstance().events.addListener(viewLifecycleOwner, object : EventListener {
            override fun onEvent(event: Event<*>) {
                // Only ShowDialogEvent redraws the list, and only while the activity is still
                // alive.
                if (event is ShowDialogEvent) {
                    if (isActivityAlive()) {
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        })
        App.eventViewModel.itemUpdated
            .observe(this.viewLifecycleOwner, object : Observer<Any?> {
                override fun onChanged(obj: Any?) {
                    // The posted value is an item id; the first row whose itemId matches gets
                    // haveWatch set, and the list is redrawn.
                    val integer = obj as Int?
                    if (integer != null) {
                        val intValue = integer
                        val itemAdapter = adapter
                        if (itemAdapter != null) {
                            val list = itemAdapter.items
                            // i stays 0 when a match breaks out of the loop and becomes list.size
                            // when the scan ends without one, so the check below redraws only on a
                            // match. For example, ids [4, 7] with 7 posted match at index 1,
                            // leaving i at 0, and 0 != 2 triggers the redraw.
                            var i = 0
                            if (!list.isEmpty()) {
                                var i2 = 0
                                while (true) {
                                    if (i2 < list.size) {
                                        val item = list[i2]
                                        if (item.itemId.toInt() == intValue) {
                                            item.haveWatch = true
                                            break
                                        }
                                        i2++
                                    } else {
                                        i = i2
                                        break
                                    }
                                }
                                if (i != list.size) {
                                    itemAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
            })

        this.mainViewModelLazy.value.selectedItemLiveData.observe(this.viewLifecycleOwner,
            object : Observer<Any?> {
                override fun onChanged(obj: Any?) {
                    // Any non-null selection, including the one set in onItemClick, redraws all
                    // rows.
                    if (obj as ListItem? != null) {
                        if (adapter != null) {
                            adapter!!.notifyDataSetChanged()
                        }
                    }
                }
            })

        this.mainViewModelLazy.value.scrollLiveData.observe(this.viewLifecycleOwner,
            object : Observer<Any?> {
                override fun onChanged(obj: Any?) {
                    val scrollCommand = obj as ScrollCommand?
                    if (scrollCommand != null) {
                        when (scrollCommand.type) {
                            1 -> {
                                // 添加 footer item
                                if (adapter != null) {
                                    val lastSectionIndex: Int =
                                        adapter!!.findLastSectionIndex()
                                    // A footer row is appended only when findLastSectionIndex
                                    // returns -1; when it returns an index, command 2 removes the
                                    // row at that index.
                                    if (lastSectionIndex == -1) {
                                        adapter!!.items.add(ListItem.createFooterItem())
                                        adapter!!.notifyDataSetChanged()
                                    }
                                }
                            }

                            2 -> {
                                // 移除 footer item
                                if (adapter != null) {
                                    val lastSectionIndex2 = adapter!!.findLastSectionIndex()
                                    if (lastSectionIndex2 != -1) {
                                        adapter!!.items.removeAt(lastSectionIndex2)
                                    }
                                    // The list is redrawn even when nothing was removed.
                                    adapter!!.notifyDataSetChanged()
                                }
                            }

                            3 -> {
                                // Scrolls by the command's amount scaled by how far the list is
                                // already scrolled. With offset 300, range 1300 and extent 300 the
                                // factor is 300 / 1000 = 0.3, so an amount of 200 scrolls 60
                                // pixels. A missing binding counts as 0 for each value.
                                val computeVerticalScrollOffset =
                                    binding?.recyclerView?.computeVerticalScrollOffset() ?: 0
                                val computeVerticalScrollRange =
                                    binding?.recyclerView?.computeVerticalScrollRange() ?: 0
                                val computeVerticalScrollExtent =
                                    binding?.recyclerView?.computeVerticalScrollExtent() ?: 0
                                binding?.recyclerView?.smoothScrollBy(
                                    0, (scrollCommand.amount * (computeVerticalScrollOffset.toFloat() / (computeVerticalScrollRange - computeVerticalScrollExtent))).toInt()
                                )
                            }

                            else -> {}
                        }
                    }
                }
            })
    }

    override fun loadData() {
        binding?.emptyState?.root?.visibility = View.VISIBLE
    }

    /**
     * Creates the adapter and wires the click listeners before the first load, so itemsLiveData
     * has an adapter to fill. The context cast requires a MainActivity host and throws
     * ClassCastException otherwise.
     */
    override fun restoreArguments(args: Bundle?) {
        // The empty state is shown first and is hidden once a non-empty list arrives.
        updateEmptyState(false)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        val mainActivity = requireContext() as MainActivity
        val recycleBinViewModel = this.viewModel
        adapter = ItemListAdapter2(mainActivity, recycleBinViewModel)
        adapter!!.itemClickListener = this
        adapter!!.host = this.mainViewModelLazy.value

        binding?.recyclerView?.adapter = adapter
        binding?.backButton?.setOnClickListener(this)
        binding?.bottomBar?.setOnClickListener(this)
        binding?.cancelSelectButton?.setOnClickListener(this)
        binding?.selectAllButton?.setOnClickListener(this)
        binding?.restoreLayout?.setOnClickListener(this)
        binding?.deleteLayout?.setOnClickListener(this)
        binding?.emptyState?.root?.setOnClickListener(this)
        // Results come back through itemsLiveData, observed in initView.
        viewModel.loadItems(requireActivity())
    }

    /**
     * Resets shared playback state before releasing the player: the loop count returns to 1 and
     * the current item is cleared in RecordSettings. A null controller is skipped, and true is
     * then set on PlayerManager's events.
     */
    fun stopPlayback() {
        val controller = PlayerManager.getInstance().getController()
        RecordSettings.getInstance().loopCount = 1
        RecordSettings.getInstance().currentItem = null
        controller?.release()
        PlaybackService.stopPlaybackService(context)
        PlayerManager.getInstance().events.set(true)
    }

    /**
     * The native ad row is placed only when the adapter has at least two rows. adView is handed to
     * the adapter whenever that holds, but the list is edited only for users without a purchase.
     */
    override fun onAdLoaded(barView: View?) {
        val currentList = this.adapter?.items
        if ((currentList?.size ?: 0) < 2) {
            return
        }
        Analytics.logEvent("RecycleNativeAd", "Show")
        this.adapter?.adView = barView
        val list = this.adapter?.items
        if (!BillingManager.instance.hasPurchase) {
            val size = if (list != null) list.size else 0
            var lastAudioIndex = -1
            var audioCount = 0
            var replaced = false
            var index = 0
            // Scan the first entries: reuse an existing ad slot, or remember where the second recording sits
            while (index < size) {
                val type = list?.get(index)?.type
                // A type 5 row found in the scan is swapped for a fresh ad item at that index, and
                // nothing else is inserted.
                if (type == 5) {
                    if (list!!.remove(list[index])) {
                        list.add(index, ListItem.createAdItem())
                    }
                    replaced = true
                    break
                }
                // Type 1 rows are counted up to two, and reaching a third ends the scan, so
                // lastAudioIndex holds the second type 1 row, or the first if only one was seen.
                if (type == 1) {
                    if (audioCount >= 2) {
                        break
                    }
                    audioCount++
                    lastAudioIndex = index
                }
                // The scan stops after index 5, so at most the first six rows are examined.
                if (index >= 5) {
                    break
                }
                index++
            }
            // Example: types [0, 1, 1, 1] stop at index 3 with lastAudioIndex 2, so the ad goes in
            // at index 3; with [0, 1] the type 1 row is last and the ad is appended. If the first
            // six rows contain no type 1, nothing is inserted.
            if (!replaced && lastAudioIndex >= 0 && lastAudioIndex < size) {
                if (lastAudioIndex + 1 < size) {
                    list?.add(lastAudioIndex + 1, ListItem.createAdItem())
                } else {
                    list?.add(ListItem.createAdItem())
                }
            }
        }
        this.adapter?.notifyDataSetChanged()
    }

    /**
     * Requests the main ad only when the list has at least two rows, no purchase exists and the ad
     * config is enabled. The AdState is created once and kept in AdManager.mainAd, so later calls
     * reuse it and only call load again; onPause and onStop call releaseMainAd.
     */
    fun showInterstitialAd() {
        val list = adapter?.items
        if ((list?.size ?: 0) >= 2) {
            val adManager = AdManager.companion.getInstance()
            val context: Context = requireContext()
            if (!BillingManager.instance.hasPurchase) {
                val fetchAdConfig = adManager.adConfig
                if (fetchAdConfig != null && fetchAdConfig.enabled && fetchAdConfig.adsEnabled()) {
                    if (adManager.mainAd == null) {
                        val ad = AdState(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                        adManager.mainAd = ad
                        ad.listener = BookmarkAdListener(this)
                        ad.tag = "RecycleTag"
                    }
                    adManager.mainAd?.load(false)
                }
            }
        }
    }

    override fun setupListeners() {
        binding?.emptyState?.root?.visibility = View.GONE
    }

    /**
     * Ignored with a toast while recording. Otherwise the clicked item becomes the current item in
     * RecordSettings and in MainViewModel, whose observer in initView redraws the list.
     */
    override fun onItemClick(item: ListItem) {
        if (RecordSettings.isRecording() == true) {
            ToastUtils.show(context, R.string.ll)
            return
        }
        val currentItemPath = RecordSettings.getInstance().currentItem?.path ?: ""
        val controller = PlayerManager.getInstance().getController()
        val isPlaying = controller?.isPlaying ?: false

        // The label is "Pause" only when the clicked item is the one already playing; playing
        // another item, or nothing playing, logs "Play".
        Analytics.logEvent(
            "RecycleBinPage",
            if (isPlaying && currentItemPath != item?.path) "Play" else if (isPlaying) "Pause" else "Play"
        )
        selectedItem = item
        RecordSettings.getInstance().currentItem = selectedItem
        this.mainViewModelLazy.value.selectedItemLiveData.value = selectedItem
    }

    /**
     * Builds RecycleBinBinding by hand. Each required child is looked up in order, and missingId
     * is updated before each lookup, so when one is absent return@run leaves the block with
     * missingId naming it and the exception after the block reports that resource name.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bv, container, false)
        var missingId = R.id.by
        run {
            val backButton = ViewBindings.findChildViewById<ImageButton>(view, missingId) ?: return@run
            missingId = R.id.d7
            val emptyHintLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.e6
            val cancelSelectButton = ViewBindings.findChildViewById<ImageButton>(view, missingId) ?: return@run
            missingId = R.id.f4
            val deleteLayout = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = R.id.k2
            val bottomBar = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.nl
            val emptyStateView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            val emptyState = EmptyViewBinding.bind(emptyStateView)
            missingId = R.id.ok
            val infoText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.om
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = R.id.op
            val restoreLayout = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = R.id.q1
            val selectAllButton = ViewBindings.findChildViewById<ImageButton>(view, missingId) ?: return@run
            missingId = R.id.ry
            // This ViewStub and the following TextView are required but are not kept in the
            // binding; the stub is found again by id when the empty state is first inflated.
            ViewBindings.findChildViewById<ViewStub>(view, missingId) ?: return@run
            missingId = R.id.tk
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tl
            val listLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.u3
            val summaryText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            // The root must be a ConstraintLayout; any other root type makes this cast throw.
            val root = view as ConstraintLayout
            binding = RecycleBinBinding(
                root, backButton, emptyHintLayout, cancelSelectButton, deleteLayout,
                bottomBar, emptyState, infoText, recyclerView, restoreLayout, selectAllButton,
                listLayout, summaryText
            )
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onClick(view: View?) {
        // Ids without a case here are ignored.
        when (view?.id) {
            R.id.by -> findNavController().navigateUp()
            R.id.e6 -> adapter?.exitSelectionMode()
            R.id.f4 -> {
                // 批量删除
                adapter?.showPermanentDeleteDialog()
                Analytics.logEvent("RecycleBinPage", "Delete")
            }

            R.id.q1 -> {
                // 全选/取消全选
                adapter?.let {
                    val selectedItems = it.selectedItems
                    val itemCount = it.listSize

                    // "All selected" means the selected count equals listSize. For example, 4
                    // selected out of 4 clears the selection, while 2 out of 4 adds every type 1
                    // row.
                    if (selectedItems.size == itemCount) {
                        // 如果已经全选，则取消全选，清空所有选中项
                        selectedItems.clear()
                    } else {
                        // 否则全选，将所有项添加到选中列表
                        for (listItem in it.items) {
                            if (listItem.type == 1) {
                                selectedItems.add(listItem)
                            }
                        }
                    }
                    it.notifyDataSetChanged()
                    // Posting the new Pair drives the selection observer in initView, which
                    // updates the summary count.
                    it.viewModel.selectionStateLiveData.value = Pair(it.selectionMode, selectedItems.size)
                }
            }
            R.id.op -> {
                adapter?.restoreSelected()
                Analytics.logEvent("RecycleBinPage", "Restore")
            }
        }
    }

    override fun onStop() {
        super.onStop()
        val currentItem: ListItem? = RecordSettings.getInstance().currentItem
        // When the current item has a positive trashTime, playback stops on leaving the page under
        // the same player-view rule as the restore handler; the main ad is released in every case.
        if ((if (currentItem != null) currentItem.trashTime else 0L) > 0) {
            val activity = hostActivity
            if (activity is MainActivity) {
                val playerView = activity.playerView
                if (playerView != null && playerView.visibility == View.VISIBLE) {
                    stopPlayback()
                }
            } else {
                stopPlayback()
            }
        }
        AdManager.companion.getInstance().releaseMainAd()
    }

    override fun onStart() {
        super.onStart()
        Analytics.logEvent("PV", "RecycleBinPage")
    }

    override fun getLayoutId(): Int {
        return R.layout.bv
    }

    override fun onAdFailed(hx: LoadAdError?) {
    }

    override fun onAdClicked() {
    }

    /**
     * With items, hides the empty layout and shows the info text. Without items, inflates the
     * empty layout from the ViewStub on first use, shows it, restyles its action label and hides
     * the info text.
     */
    fun updateEmptyState(hasItems: Boolean) {
        if (hasItems) {
            emptyView?.visibility = View.GONE
            binding?.infoText?.visibility = View.VISIBLE
            return
        }
        // A ViewStub can be inflated only once, so later calls reuse the cached emptyView instead
        // of touching the stub again.
        if (emptyView == null) {
            emptyView =
                (binding?.root?.findViewById<View?>(R.id.ry) as ViewStub).inflate()
                    .findViewById(R.id.g0)
            val emptyTextView = emptyView?.findViewById<TextView>(R.id.fy)
            emptyTextView?.visibility = View.VISIBLE
            emptyTextView?.text = this.resources.getString(R.string.lx, "30")
            emptyActionText = emptyView?.findViewById(R.id.g2)
            // The action label is disabled and not clickable, so it only displays text.
            emptyActionText?.isEnabled = false
            emptyActionText?.isClickable = false
        }
        val view = this.emptyView
        if (view != null && view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
        }
        if (emptyActionText != null) {
            val emptyActionText: TextView = this.emptyActionText!!
            emptyActionText.setTextColor(
                emptyActionText.context.resources.getColor(R.color.gz)
            )
            emptyActionText.setText(R.string.lw)
            emptyActionText.setTypeface(
                Typeface.create(
                    "sans-serif-medium",
                    0
                )
            )
        }
        binding?.infoText?.visibility = View.GONE
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
