/*
 * Shows the bookmarked-recordings list on top of BaseListFragment and keeps it in step with
 * bookmark changes posted to the view model's favoriteEvent. A removal drops the row from the
 * adapter, rebuilds the type-1 group, saves the list when the page type allows it and redraws; an
 * addition only refreshes that row by id. Any change sets needsRefresh, and onPause turns it into
 * one refreshList event for the rest of the app. The empty, tip and permission views come from
 * ViewStubs inflated on first show and cached in fields, and clicks on backButton and the
 * permission views come back to onClick.
 */
package com.sylaren.soundrecord.fragments

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.bean.ListItem
import com.sylaren.soundrecord.voiceedit.R
import unnamed.Analytics
import unnamed.BaseListFragment
import unnamed.BaseTrack
import unnamed.FavoriteChange
import unnamed.ListBookmarkMarker
import unnamed.ListViewModel
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import unnamed.PermissionHelper
import unnamed.AppFileCache
import unnamed.RecordingScanTask
import androidx.lifecycle.ViewModelProvider
import java.util.concurrent.CopyOnWriteArrayList

class FavoriteListFragment : BaseListFragment() {
    var backButton: View? = null
    /**
     * Stays null until setEmptyViewVisible first inflates its stub; later calls reuse this
     * reference.
     */
    var emptyView: View? = null
    var errorView: View? = null
    var errorText: TextView? = null
    var permissionView: View? = null
    var permissionText: TextView? = null
    var permissionButton: View? = null

    override fun initView() {
        super.initView()
        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed even though the fragment may live on.
        this.viewModel
            .favoriteEvent.observe(
                viewLifecycleOwner,
                object : Observer<Any?> {
                    override fun onChanged(value: Any?) {
                        val change = value as FavoriteChange?
                        if (change != null) {
                            // Set for both additions and removals, so any bookmark change leads to
                            // one list refresh in onPause.
                            this@FavoriteListFragment.needsRefresh = true
                            if (change.isAdded) {
                                // An addition does not insert a row; it only refreshes the row
                                // whose id matches, if the adapter has one.
                                this@FavoriteListFragment.adapter?.refreshItemById(change.recordId.toLong())
                            } else {
                                val listAdapter = this@FavoriteListFragment.adapter
                                if (listAdapter != null) {
                                    val recordId = change.recordId.toLong()
                                    var removedItem: ListItem? = null
                                    val size = listAdapter.dataList.size
                                    // Linear scan that stops at the first item with a matching
                                    // itemId; with no match removedItem stays null and the list is
                                    // left untouched.
                                    for (i in 0 until size) {
                                        if (listAdapter.dataList[i].itemId == recordId) {
                                            // The flag is cleared on the item object itself before
                                            // it leaves the list.
                                            listAdapter.dataList[i].bookmarked = false
                                            removedItem = listAdapter.dataList[i]
                                            break
                                        }
                                    }
                                    if (removedItem != null) {
                                        listAdapter.dataList.remove(removedItem)
                                        // Rebuild the group of type 1 from the remaining items
                                        val favorites = CopyOnWriteArrayList<ListItem>()
                                        for (item in listAdapter.dataList) {
                                            if (item.type == 1) {
                                                favorites.add(item)
                                            }
                                        }
                                        listAdapter.addItems(favorites, 1, true)
                                        val listViewModel = listAdapter.pageType
                                        // The rebuilt list is written back only when the page
                                        // type's isPersistable accepts it.
                                        if (listViewModel.isPersistable(listAdapter.dataList)) {
                                            listViewModel.save(listAdapter.dataList)
                                        }
                                        listAdapter.notifyDataSetChanged()
                                    }
                                }
                            }
                            // The argument means hide, so the tip is hidden while rows remain and
                            // shown once the list is empty or the adapter is null.
                            this@FavoriteListFragment.setTipViewVisible(
                                !this@FavoriteListFragment.adapter?.dataList.isNullOrEmpty()
                            )
                        }
                    }
                }
            )
    }

    /**
     * With storage permission it clears the search keyword and queues a RecordingScanTask on the
     * AppFileCache task queue; without permission the call does nothing.
     */
    override fun startRecording() {
        val listViewModel = this.viewModel as ListViewModel
        val hostActivity = this.hostActivity
        if (PermissionHelper.hasStoragePermission(hostActivity)) {
            listViewModel.getListState().getKeyword().setValue("")
            val instance = AppFileCache.getInstance()
            val scanTask = RecordingScanTask(instance, hostActivity, true)
            instance.taskQueue.submit(2, scanTask)
        }
    }

    override fun onPause() {
        super.onPause()
        // Sends at most one refreshList event per pause, however many bookmark changes came in,
        // then clears the flag so the next pause sends none unless new changes arrive.
        if (this.needsRefresh) {
            App.eventViewModel.refreshList.setValue(true)
            this.needsRefresh = false
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEvent("PV", "BookmarkListPage")
    }

    /**
     * ListBookmarkMarker is the concrete ListViewModel, scoped to this fragment through
     * ViewModelProvider(this).
     */
    override fun createViewModel(): ListViewModel {
        return ViewModelProvider(this).get(ListBookmarkMarker::class.java)
    }

    override fun restoreArguments(bundle: Bundle?) {
        super.restoreArguments(bundle)
        // The same id is matched in onClick to navigate up; the fragment itself is the click
        // listener.
        val findViewById = this.contentView.findViewById<View>(R.id.by)
        this.backButton = findViewById
        if (findViewById != null) {
            findViewById.setOnClickListener(this)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.bq
    }

    override fun setEmptyViewVisible(hide: Boolean) {
        if (hide) {
            this.emptyView?.visibility = View.GONE
            return
        }
        // A ViewStub can be inflated only once and leaves the hierarchy afterwards, so the cached
        // field is what keeps later calls from looking the stub up again.
        if (this.emptyView == null) {
            val view = this.contentView.findViewById<View>(R.id.s0) as ViewStub
            this.emptyView = view.inflate().findViewById(R.id.g1)
        }
        val view2 = this.emptyView
        // Visibility 0 is View.VISIBLE, so this only changes the view when it is not already
        // shown.
        val z2 = view2?.visibility == 0
        if (!z2) {
            this.emptyView?.visibility = View.VISIBLE
        }
    }

    override fun setTipViewVisible(hide: Boolean) {
        if (hide) {
            this.errorView?.visibility = View.GONE
            return
        }
        if (this.errorView == null) {
            // Inflates the tip stub once and keeps both the container and its text view for later
            // calls.
            val inflate = (this.contentView.findViewById<View>(R.id.ry) as ViewStub).inflate()
            this.errorView = inflate.findViewById(R.id.g0)
            this.errorText = this.errorView?.findViewById(R.id.g2)
        }
        val view = this.errorView
        val z2 = view?.visibility == 0
        if (!z2) {
            this.errorView?.visibility = View.VISIBLE
        }
        // Color, text and medium typeface are reapplied every time the tip is shown.
        this.errorText?.let {
            it.setTextColor(it.context.resources.getColor(R.color.gz))
            it.setText(R.string.gy)
            it.setTypeface(Typeface.create("sans-serif-medium", 0))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragments = this.childFragmentManager.fragments
        // Only request codes 278 and 310 are forwarded to child fragments; other results stop at
        // the base class.
        if (requestCode == 278 || requestCode == 310) {
            val iterator: Iterator<*> = fragments.iterator()
            while (iterator.hasNext()) {
                (iterator.next() as Fragment).onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun setNoPermissionView(noPermissionDesc: String, hide: Boolean) {
        if (hide) {
            this.permissionView?.visibility = View.GONE
            return
        }
        // First show inflates the stub and routes clicks on both the container and its button to
        // this fragment's onClick.
        if (this.permissionView == null) {
            val inflate = (this.contentView.findViewById<View>(R.id.s1) as ViewStub).inflate()
            this.permissionView = inflate.findViewById(R.id.m1)
            this.permissionText = this.permissionView?.findViewById(R.id.m2)
            this.permissionButton = this.permissionView?.findViewById(R.id.bk)
            this.permissionView?.setOnClickListener(this)
            this.permissionButton?.setOnClickListener(this)
        }
        val view = this.permissionView
        val z2 = view?.visibility == 0
        if (!z2) {
            this.permissionView?.visibility = View.VISIBLE
        }
        // The description is updated on every show, even when the view was already visible.
        this.permissionText?.text = noPermissionDesc
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        if (view?.id == R.id.by) {
            NavHostFragment.findNavController(this).navigateUp()
        }
    }
}
