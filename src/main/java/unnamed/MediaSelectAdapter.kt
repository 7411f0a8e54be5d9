/*
 * Shows a list of media files in which each row can be previewed, picked into an ordered selection
 * of up to 10, or opened for editing. The adapter keeps the items, the selected paths in pick
 * order and the path last tapped for playback. One MediaPlayerHelper owns the player, and the
 * adapter is its listener, so a change of played item redraws the list. Every click goes through
 * onClick by view id. A row's tag holds either the item or, in order mode, its index view, and
 * that choice decides whether tapping the row toggles selection or launches CutFileCoroutine on IO
 * in the view model's scope.
 */
package unnamed

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.mediaselect.MediaInfoItem
import com.sylaren.soundrecord.voiceedit.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File

class MediaSelectAdapter(val displayMode: Int, val context: Context, val viewModel: MediaSelectViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener,
    MediaPlayerHelper.PlaybackListener {
    /**
     * Null counts as empty; getItemCount then returns 0 and binding does nothing.
     */
    var mediaItems: List<MediaInfoItem>? = null
    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * List order is pick order: a path at index 2 is shown as "3" on its row.
     */
    var selectedPaths: MutableList<String> = ArrayList()
    /**
     * Compared case-insensitively with item paths while binding, to decide which row shows
     * playback state.
     */
    var playingPath: String? = ""
    var mediaPlayerHelper: MediaPlayerHelper? = null

    init {
        // Created once per adapter; setting the listener lets the helper trigger
        // onPlaybackItemChanged.
        mediaPlayerHelper = MediaPlayerHelper()
        mediaPlayerHelper!!.listener = this
    }

    override fun getItemCount(): Int {
        return if (mediaItems != null) mediaItems!!.size else 0
    }

    inner class MediaViewHolder(val binding: MediaSelectItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val lastItemBottomMargin: Int
        val firstItemTopMargin: Int

        init {
            // Gives the last row 60 dp of bottom space; the first row gets a dimension-based top
            // margin.
            lastItemBottomMargin = ScreenUtils.dpToPx(App.application, 60.0)
            firstItemTopMargin = App.application.resources.getDimensionPixelOffset(R.dimen.ef)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.c3, parent, false)
        // Tracks the id of the child view being looked up, reported if it is missing
        var missingId = R.id.dr
        val indexText = ViewBindings.findChildViewById<TextView>(view, R.id.dr)
        if (indexText != null) {
            val row = view as ConstraintLayout
            missingId = R.id.gx
            val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.gx)
            if (subtitleText != null) {
                missingId = R.id.h5
                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.h5)
                if (titleText != null) {
                    missingId = R.id.ku
                    val moreButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.ku)
                    if (moreButton != null) {
                        missingId = R.id.t8
                        val playButton = ViewBindings.findChildViewById<ImageView>(view, R.id.t8)
                        if (playButton != null) {
                            // The root layout fills both the root and row slots of the binding.
                            val binding = MediaSelectItemBinding(row, indexText, row, subtitleText, titleText, moreButton, playButton)
                            return MediaViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when one of the five child views is missing from the inflated layout.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onBindViewHolder(mediaViewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = mediaViewHolder as MediaViewHolder
        if (mediaItems != null && mediaItems!!.isNotEmpty()) {
            val mediaInfoItem = mediaItems!![position]
            val binding = viewHolder.binding
            binding.titleText.text = mediaInfoItem.fileName
            val info = "${mediaInfoItem.artist} | ${mediaInfoItem.album}"
            binding.subtitleText.text = info

            // Order mode holds for any displayMode other than 0 and 2, for example 1; only then is
            // the number badge visible.
            val orderMode = displayMode != 0 && displayMode != 2
            binding.indexText.visibility = if (orderMode) View.VISIBLE else View.GONE

            val itemPath = mediaInfoItem.filePath
            // A null item path matches only a null playingPath.
            val isCurrentItem = if (itemPath == null) playingPath == null else itemPath.equals(playingPath, ignoreCase = true)
            val playButton = binding.playButton
            val helper = mediaPlayerHelper
            // Rows that are neither the tapped path nor the helper's item while it is playing get
            // the icon for rows not being played.
            if (!isCurrentItem && !(helper != null && helper.isCurrent(mediaInfoItem) && helper.player?.isPlaying == true)) {
                playButton.setImageResource(R.drawable.es)
            } else if (helper != null) {
                playButton.tag = mediaInfoItem
                var iconSet = false
                if (helper.isCurrent(mediaInfoItem)) {
                    // Holders are recycled, so the helper is pointed at this row's button to
                    // update the right view.
                    helper.iconView = playButton
                    helper.currentItem = mediaInfoItem
                    val player = helper.player
                    if (player != null && helper.isPrepared) {
                        if (player.isPlaying) {
                            playButton.setImageResource(R.drawable.fc)
                        } else {
                            playButton.setImageResource(R.drawable.fd)
                        }
                        helper.refreshIcon()
                        iconSet = true
                    }
                }
                // The current row with no prepared player yet falls back to the paused-state icon.
                if (!iconSet) {
                    playButton.setImageResource(R.drawable.fd)
                }
            }

            // Selection numbering is rebuilt on every bind from selectedPaths, so the views never
            // keep their own count.
            val filePath: String = mediaInfoItem.filePath
            val indexOfItem = selectedPaths.indexOf(filePath)
            if (indexOfItem < 0) {
                binding.indexText.text = ""
                binding.indexText.isSelected = false
            } else {
                val text = (indexOfItem + 1).toString()
                binding.indexText.text = text
                binding.indexText.isSelected = true
            }
            binding.indexText.tag = mediaInfoItem
            binding.playButton.tag = mediaInfoItem
            // In order mode, the row tag is the index view, so a row tap reaches the View branch
            // in onClick and toggles selection.
            val rowTag = if (orderMode) binding.indexText else mediaInfoItem
            binding.row.tag = rowTag

            binding.indexText.setOnClickListener(this)
            binding.moreButton.setOnClickListener(this)
            binding.playButton.setOnClickListener(this)
            binding.row.setOnClickListener(this)

            // Both margins are reset on other rows because recycled holders keep their old layout
            // params.
            val isLastItem = position >= itemCount - 1
            val isFirstItem = position == 0

            val layoutParams = binding.root.layoutParams as RecyclerView.LayoutParams
            if (isFirstItem) {
                layoutParams.topMargin = viewHolder.firstItemTopMargin
            } else {
                layoutParams.topMargin = 0
            }
            if (isLastItem) {
                layoutParams.bottomMargin = viewHolder.lastItemBottomMargin
            } else {
                layoutParams.bottomMargin = 0
            }
            viewHolder.binding.root.layoutParams = layoutParams
        }
    }

    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        when (view.id) {
            R.id.dr -> this.toggleSelection(view)
            // The tag decides the action: a View toggles selection, a MediaInfoItem starts
            // editing, and anything else is ignored.
            R.id.ee -> run {
                val tag = view.tag
                if (tag is View) {
                    this.toggleSelection(tag)
                    return
                }
                if (tag !is MediaInfoItem) {
                    return
                }
                val item = tag
                val vm = viewModel
                // Shows loading until CutFileResultCoroutine clears it on Main.
                vm.loading.value = true
                val jobScope = vm.viewModelScope
                val coroutineDispatcher = Dispatchers.IO
                val currentViewModel = vm
                // displayMode is passed as the cut mode: 2 opens the volume cutter and 0 opens the
                // cutter.
                jobScope.launch(coroutineDispatcher) { CutFileCoroutine(item, currentViewModel, displayMode, context) }
                Analytics.logEvent("MediaSelectPage", "Edit")
            }

            R.id.t8 -> {
                val tag = view.tag
                if (tag is MediaInfoItem) {
                    val item = tag
                    val filePath = item.filePath
                    // Tapping a different file records its path and redraws all rows, so the
                    // previous row drops its playing icon.
                    if (if (filePath == null) playingPath != null else !filePath.equals(playingPath, ignoreCase = true)) {
                        playingPath = item.filePath
                        notifyDataSetChanged()
                    }
                    val helper = mediaPlayerHelper
                    if (helper != null) {
                        val currentItem = view.tag as MediaInfoItem
                        val isCurrent = helper.isCurrent(currentItem)
                        val player = helper.player
                        var state = "Play"
                        // For the same item with a live player, tapping toggles between pause and
                        // resume. Pausing stops progress message 0, and resuming restarts it after
                        // 500 ms. An unprepared player ignores the tap and logs nothing.
                        if (isCurrent && player != null) {
                            helper.currentItem = currentItem
                            if (helper.isPrepared) {
                                if (player.isPlaying) {
                                    player.pause()
                                    helper.progressHandler?.removeMessages(0)
                                    helper.iconView?.setImageResource(R.drawable.fd)
                                    state = "Pause"
                                } else {
                                    player.start()
                                    helper.progressHandler?.removeMessages(0)
                                    helper.progressHandler?.sendEmptyMessageDelayed(0, 500L)
                                    helper.iconView?.setImageResource(R.drawable.fc)
                                }
                                Analytics.logEvent("MediaSelectPage", state)
                            }
                        } else {
                            // Any other item replaces the player: the old one is released, and
                            // state is reset before a new one is built.
                            val iconView = view as ImageView
                            val previous = helper.currentItem
                            if (previous != null) {
                                // The previous item is non-null here, so the adapter's callback
                                // gets a non-null second argument and redraws.
                                helper.listener?.onPlaybackItemChanged(currentItem, previous)
                            }
                            helper.currentItem = null
                            helper.player?.release()
                            helper.player = null
                            helper.currentItem = currentItem
                            helper.iconView = iconView
                            helper.position = 0
                            // Stays false until the helper is told otherwise; until then, taps on
                            // this item do nothing.
                            helper.isPrepared = false
                            if (helper.progressHandler == null) {
                                helper.progressHandler = MediaPlayerHelper.ProgressHandler(helper)
                            }
                            try {
                                val fileMap = AppFileCache.getInstance().entries
                                val info = fileMap[helper.currentItem?.filePath]
                                // A cached URI for the path is preferred; otherwise a file URI is
                                // built from the path.
                                val uri = info?.uri ?: Uri.fromFile(File(helper.currentItem!!.filePath))
                                // MediaPlayer.create returns null on failure, leaving the helper
                                // without a player; thrown exceptions are only printed.
                                val player = MediaPlayer.create(App.application, uri)
                                helper.player = player
                                player?.setOnErrorListener(helper)
                                helper.player?.setOnPreparedListener(helper)
                                helper.player?.setOnSeekCompleteListener(helper)
                                helper.player?.setOnCompletionListener(helper)
                                helper.player?.setOnInfoListener(helper)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            Analytics.logEvent("MediaSelectPage", "Play")
                        }
                    }
                    // Any play-button tap on an item pauses the app's main player.
                    PlayerManager.getInstance().getController()?.pause()
                }
            }
        }
    }

    /**
     * Flips the view's selected state, then makes selectedPaths agree with it. Adding is refused
     * once 10 paths are held, and the redraw then rebinds the view from the list, undoing the
     * flip. Every accepted change publishes the new count to the view model.
     */
    fun toggleSelection(view: View) {
        val tag = view.tag
        if (tag !is MediaInfoItem) {
            return
        }
        view.isSelected = !view.isSelected
        var selectedIndex = -1
        var index = 0
        val selectedIterator = selectedPaths.iterator()
        while (true) {
            if (!selectedIterator.hasNext()) {
                break
            }
            val i = index + 1
            val path = selectedIterator.next()
            // Empty paths never match, so an item with an empty path always looks unselected.
            val flag = path.isNotEmpty() && path == tag.filePath
            if (flag) {
                selectedIndex = index
                break
            }
            index = i
        }
        if (view.isSelected) {
            if (selectedIndex < 0) {
                // With 10 already picked, an 11th tap shows a toast and changes nothing.
                if (selectedPaths.size >= 10) {
                    ToastUtils.show(context, context.getString(R.string.fl, 10))
                    notifyDataSetChanged()
                    return
                }
                selectedPaths.add(tag.filePath)
            }
        } else if (selectedIndex >= 0 && selectedIndex <= selectedPaths.size - 1) {
            selectedPaths.removeAt(selectedIndex)
        }
        notifyDataSetChanged()
        viewModel.selectedCount.value = selectedPaths.size
    }

    /**
     * Only a non-null current item triggers a full redraw.
     */
    override fun onPlaybackItemChanged(previousItem: MediaInfoItem?, currentItem: MediaInfoItem?) {
        if (currentItem != null) {
            notifyDataSetChanged()
        }
    }

}
