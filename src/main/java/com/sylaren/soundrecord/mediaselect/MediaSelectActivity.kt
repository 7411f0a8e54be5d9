/*
 * Runs the audio picker for one edit type. initData reads EditType, binds the views, builds the
 * adapter (pre-filling a merge selection) and asks the view model to load media. initViews wires
 * the view model's LiveData: loading toggles the spinner, and mediaGroups replaces groups and sets
 * groupSelection again. groupSelection redraws the list through showGroup, and selectedCount
 * drives the Next button. Clicks close the page, open the group sheet or hand the selection to
 * MergeActivity. The adapter's preview player is paused on pause and released on destroy.
 */
package com.sylaren.soundrecord.mediaselect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylaren.soundrecord.MergeActivity
import com.sylaren.soundrecord.voiceedit.R
import unnamed.ActivityStackUtils
import unnamed.Analytics
import unnamed.BaseActivity
import unnamed.MediaGroup
import unnamed.MediaSelectAdapter
import unnamed.MediaSelectSheet
import unnamed.MediaSelectViewModel
import unnamed.ShareUtils

/**
 * Picks the audio to edit, from the media store and granted hidden folders, grouped into "recent"
 * and one group per folder (the title opens the group sheet). EditType 0 (cut) and 2 (volume)
 * open the editor for the tapped file; EditType 1 (merge) collects up to 10 files, starting from
 * AlreadySelectList, and hands them to MergeActivity as SelectedListKey.
 */
class MediaSelectActivity : BaseActivity<MediaSelectViewModel>(), View.OnClickListener {

    /**
     * Comes from the EditType extra and is 0 when the extra is missing.
     */
    var editType = 0
    /**
     * Holds the groups last emitted by mediaGroups; groupSelection positions index into this list.
     */
    var groups: List<MediaGroup> = emptyList()
    var adapter: MediaSelectAdapter? = null
    var titleText: TextView? = null
    var emptyText: TextView? = null
    var nextButton: TextView? = null
    var loadingView: ProgressBar? = null

    override fun getLayoutId(): Int = R.layout.media_select

    override fun initData(savedInstanceState: Bundle?) {
        editType = intent.getIntExtra("EditType", 0)
        titleText = findViewById(R.id.tk)
        emptyText = findViewById(R.id.nn)
        nextButton = findViewById(R.id.ke)
        loadingView = findViewById(R.id.ji)
        findViewById<View>(R.id.by).setOnClickListener(this)
        findViewById<View>(R.id.tl).setOnClickListener(this)
        nextButton?.setOnClickListener(this)

        val adapter = MediaSelectAdapter(editType, this, viewModel)
        // Only a merge starts with a selection. Publishing the count straight away gives Next its
        // label and state from the start; for example, two passed-in paths enable it at once.
        if (editType == 1) {
            intent.getStringArrayListExtra("AlreadySelectList")?.let { adapter.selectedPaths.addAll(it) }
            viewModel.selectedCount.value = adapter.selectedPaths.size
        }
        this.adapter = adapter
        val list = findViewById<RecyclerView>(R.id.om)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        nextButton?.visibility = if (editType == 1) View.VISIBLE else View.GONE

        viewModel.loadMediaData(this, 0)
    }

    override fun initViews() {
        viewModel.loading.observe(this) { loading ->
            loadingView?.visibility = if (loading == true) View.VISIBLE else View.GONE
        }
        // Setting groupSelection, even to an unchanged value, makes its observer redraw with the
        // new groups. A position that is out of range falls back to 0; for example, position 3
        // with two groups shows group 0.
        viewModel.mediaGroups.observe(this) { found ->
            groups = found ?: emptyList()
            viewModel.loading.value = false
            val selected = viewModel.groupSelection.value ?: 0
            viewModel.groupSelection.value = if (selected in groups.indices) selected else 0
        }
        viewModel.groupSelection.observe(this) { position -> showGroup(position ?: 0) }
        viewModel.selectedCount.observe(this) { count ->
            val selected = count ?: 0
            nextButton?.text = getString(R.string.media_select_next, selected)
            // a merge needs two files at least
            nextButton?.isEnabled = selected >= 2
            nextButton?.alpha = if (selected >= 2) 1.0f else 0.3f
        }
    }

    /**
     * A position with no group, including any position on an empty list, shows the recent title,
     * an empty list and the empty text.
     */
    fun showGroup(position: Int) {
        val group = groups.getOrNull(position)
        titleText?.text = group?.title ?: getString(R.string.recent)
        adapter?.mediaItems = group?.items ?: emptyList()
        adapter?.notifyDataSetChanged()
        emptyText?.visibility = if (group == null || group.items.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun bindEvents() {
        loadingView?.visibility = View.GONE
    }

    override fun loadData() {
        loadingView?.visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.by -> finish()
            // The sheet lists groups, so tapping the title does nothing until a load has found
            // any.
            R.id.tl -> if (groups.isNotEmpty()) {
                MediaSelectSheet(this, viewModel, groups).sheetDialog?.show()
            }
            R.id.ke -> {
                // The copy gives MergeActivity a fixed list rather than the adapter's live
                // selection. The size check keeps the same two-file minimum as the button.
                val paths = ArrayList(adapter?.selectedPaths ?: emptyList<String>())
                if (paths.size < 2) return
                Analytics.logEvent("MediaSelectPage", "Next")
                // MergeActivity reads its list once, so an open one is replaced by a new one
                ActivityStackUtils.finishActivity(MergeActivity::class.java)
                val intent = Intent(this, MergeActivity::class.java)
                intent.putStringArrayListExtra("SelectedListKey", paths)
                startActivity(intent)
                // This page closes too, so going back from the merge screen does not return here.
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEvent("PV", "MediaSelectPage")
    }

    override fun onPause() {
        super.onPause()
        adapter?.mediaPlayerHelper?.player?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released and then cleared, so the helper no longer holds a released
        // player.
        adapter?.mediaPlayerHelper?.player?.release()
        adapter?.mediaPlayerHelper?.player = null
    }

    class Launcher private constructor() {
        companion object {
            /** editType 0 cut, 1 merge, 2 volume. */
            @JvmStatic
            fun start(context: Context, editType: Int) {
                val intent = Intent(context, MediaSelectActivity::class.java)
                intent.putExtra("EditType", editType)
                // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
                // not an Activity. Such starts go through ShareUtils.sendPendingIntent instead of
                // startActivity.
                if (context !is Activity) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    ShareUtils.sendPendingIntent(context, intent)
                    return
                }
                context.startActivity(intent)
            }
        }
    }
}
