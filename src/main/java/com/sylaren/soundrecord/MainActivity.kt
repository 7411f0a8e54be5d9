/*
 * Hosts the main navigation screen and a bottom playback panel (StandardMusicPlayController), and
 * routes launch intents, back presses, activity results and permission results to the right
 * fragment, view model or dialog. initData finds the panel and applies the launch intent, then
 * initObservers wires LiveData and event listeners from MainViewModel, App.eventViewModel and
 * several singletons, so that playback, renames, deletions, thumbnails, unlock state and dialog
 * requests all update the panel. The item being played lives in
 * RecordSettings.getInstance().currentItem; observers compare it with the panel's listItem to
 * decide whether to load a new source or only refresh the current one. Dialogs that compete for
 * the screen are ordered in DialogQueue by string tag, and onDestroy drops those tags again.
 */
package com.sylaren.soundrecord

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import unnamed.ItemListAdapter2
import androidx.navigation.NavController
import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.bean.ListItem
import com.sylaren.soundrecord.event.SelectWaveProcessingBean
import com.sylaren.soundrecord.fragments.FavoriteListFragment
import com.sylaren.soundrecord.fragments.MainFragment
import com.sylaren.soundrecord.fragments.RecycleBinFragment
import com.sylaren.soundrecord.player.PlaybackService
import com.sylaren.soundrecord.player.StandardMusicPlayController
import com.sylaren.soundrecord.receiver.NetWorkReceiver
import com.sylaren.soundrecord.receiver.RecordWidgetProvider
import com.sylaren.soundrecord.recorder.AudioRecorder
import com.sylaren.soundrecord.recorder.RecordSettings
import com.sylaren.soundrecord.voiceedit.R
import java.util.concurrent.ConcurrentLinkedDeque
import unnamed.Checks2
import unnamed.AdManager
import unnamed.Event
import unnamed.AppState
import unnamed.BaseActivity
import unnamed.BillingManager
import unnamed.BothPermissionsRetryListener
import unnamed.ClearSharedFileTask
import unnamed.Analytics
import unnamed.ThumbnailManager
import androidx.lifecycle.Observer as DataObserver
import unnamed.DefaultPlayerEngine
import unnamed.MediaDeleteThread
import unnamed.DialogQueue
import unnamed.ErrorCenter
import unnamed.ErrorMessages
import unnamed.EventListener
import unnamed.FileUtils
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import unnamed.GlobalEvents
import unnamed.GuideDialog
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.DrawableTypeRequest
import unnamed.InterstitialCallback
import unnamed.ViewModelFactoryProvider
import androidx.lifecycle.MutableLiveData
import unnamed.MainViewModel
import unnamed.MarkPlayedTask
import unnamed.MoveToRecycleTask
import androidx.navigation.fragment.NavHostFragment
import unnamed.NavigationHelper
import androidx.core.app.NotificationManagerCompat
import unnamed.PermissionDialog
import unnamed.PermissionResult
import unnamed.PermissionHelper
import unnamed.ScrollCommand
import unnamed.PlayerRefreshRunnable
import unnamed.RecordListFragment
import unnamed.RecordPermissionRetryListener
import unnamed.RecordShortcutRetryListener
import unnamed.RecycleBinManager
import kotlin.Pair
import unnamed.RepairManager
import unnamed.RoundedCornersTransform
import unnamed.ShareUtils
import unnamed.SharedFileManager
import unnamed.ShowSelectedPageRunnable
import unnamed.ShowDialogEvent
import unnamed.StoragePermissionRetryListener
import unnamed.StorageShortcutRetryListener
import unnamed.ToastUtils
import unnamed.UnlockManager
import unnamed.LongCounter
import kotlinx.coroutines.Dispatchers
import unnamed.Coroutines

/**
 * initData registers this activity with the panel through setTopOptionListener and
 * setOnUpdateThumbnailListener, so the panel's callbacks, including updateThumbnail, land here.
 */
class MainActivity : BaseActivity<MainViewModel>(), StandardMusicPlayController.TopOptionListener,
    StandardMusicPlayController.OnUpdateThumbnailListener {

    companion object {
        /**
         * Page used when the launch intent carries no ShowSelectedPageDefault extra.
         */
        const val DEFAULT_PAGE: Int = 0

        /**
         * Shows the main interstitial only when at least 60000 ms have passed since
         * AppState.lastAdTime. For example, a last ad at t=100000 and now t=150000 gives 50000, so
         * nothing is shown; at t=160000 the gap is exactly 60000 and the ad is requested. isFirst
         * is only passed on to the InterstitialCallback.
         */
        @JvmStatic
        fun showAdIfNeeded(activity: MainActivity, isFirst: Boolean) {
            val adSettings: AppState =
                AppState.Companion.getInstance()
            val currentTime: Long = System.currentTimeMillis()
            // at most one interstitial per minute
            if (currentTime - adSettings.lastAdTime >= 60000L) {
                // This method reads lastAdTime but never writes it.
                AdManager.companion.getInstance().showMainInterstitial(activity, InterstitialCallback(isFirst))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.aa
    }

    /**
     * Resets the dialog queue's current tag, binds the panel, applies the launch intent and
     * connects the panel to its own player. The storage check is cached in storageGranted so that
     * the first onResume can skip it, and the repair pass starts only when storage access is
     * already held.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // Empties currentTag, so this new activity starts with no tag recorded as current in the
        // queue.
        DialogQueue.Companion.getInstance().currentTag = ""
        playerView = findViewById<StandardMusicPlayController>(R.id.ui)
        // Runs with dialogTrigger false, so the launch intent is applied even when it has no
        // LaunchFrom extra.
        parseIntentInfo(intent, false)
        // The panel listens to its own audioPlayer for state and progress changes; onDestroy later
        // removes it from the state listeners.
        playerView?.let {
            it.audioPlayer.addStateListener(it)
            it.audioPlayer.addProgressListener(it)
        }
        playerView?.setTopOptionListener(this)
        playerView?.setOnUpdateThumbnailListener(this)
        storageGranted = PermissionHelper.hasStoragePermission(this)
        if (storageGranted) {
            // Started with false, and only when storage permission was found above.
            RepairManager.Companion.getInstance().startRepair(false)
        }
    }

    /**
     * Copies page, wave index, shared-file and scroll extras into fields and a
     * SelectWaveProcessingBean, then posts ShowSelectedPageRunnable on the panel view after 100
     * ms. When dialogTrigger is true, as from onNewIntent, an intent whose LaunchFrom is missing
     * or 0 is ignored completely. For example, a new intent with LaunchFrom=0 leaves currentPage
     * and the shared-file state untouched.
     */
    fun parseIntentInfo(intent: Intent?, dialogTrigger: Boolean) {
        // A missing extra and a null intent both give 0.
        val launchFrom: Int = intent?.getIntExtra("LaunchFrom", 0) ?: 0
        if (dialogTrigger && launchFrom == 0) {
            return
        }
        // A missing page extra falls back to DEFAULT_PAGE, and a null intent gives 0.
        this.showSelectedPage =
            intent?.getIntExtra("ShowSelectedPageDefault", DEFAULT_PAGE) ?: 0
        // -1 stands for no clicked wave item; the value is widened to Long for the bean.
        this.clickedWaveIndex = intent?.getIntExtra("ClickWaveProcessingBean", -1) ?: -1
        val copyFrom: String? = intent?.getStringExtra("SharedFilePathCopyFrom")
        val sharedFilePath: String? = intent?.getStringExtra("SharedFilePath")
        val sharedFileName: String? = intent?.getStringExtra("SharedFileName")
        val scrollListToPath: String? = intent?.getStringExtra("ScrollListToPath")
        // currentPage takes the requested page at once, before the posted runnable runs.
        this.currentPage = this.showSelectedPage
        val bean: SelectWaveProcessingBean =
            SelectWaveProcessingBean(this.clickedWaveIndex.toLong(), this.currentPage)
        // The bean carries the launch source in position and the path to scroll the list to in
        // label.
        bean.position = launchFrom
        bean.label = scrollListToPath
        // Only a non-empty SharedFilePath marks the bean as selected and fills in its title and
        // description. Without it, SharedFileManager's paths are left as they were and no task is
        // launched.
        if (!TextUtils.isEmpty(sharedFilePath)) {
            bean.selected = true
            bean.title = sharedFilePath
            bean.description = sharedFileName
            // Null paths are stored as empty strings. Both paths are stored before the launch
            // below, so prepareSharedFile runs after they are in place.
            SharedFileManager.Companion.getInstance().sharedPath = sharedFilePath ?: ""
            SharedFileManager.Companion.getInstance().copyFromPath = copyFrom ?: ""
            // Runs ParseIntentInfoTask on Dispatchers.IO in the scope that
            // Analytics.lifecycleScope returns for this activity.
            Coroutines.launch(
                Analytics.lifecycleScope(this),
                Dispatchers.IO,
                ParseIntentInfoTask(null),
                2
            )
        }
        // The runnable is posted on the panel view. If playerView is null, nothing is posted and
        // the requested page is not switched.
        playerView?.postDelayed(
            ShowSelectedPageRunnable(this, bean),
            100
        )
    }

    /**
     * Hiding stops and releases the panel's player, then slides the panel down by its own height
     * over 200 ms and sets it GONE. Showing slides the panel from its height back to 0 over 200 ms
     * and posts ScrollCommand values into playerPanelState. Nothing happens once the activity is
     * finishing.
     */
    fun setPlayerVisible(visible: Boolean) {
        if (this.isFinishing) {
            return
        }
        if (!visible) {
            val controller: StandardMusicPlayController? = playerView
            if (controller != null) {
                // The player is released before the slide-out starts, so playback stops at once
                // rather than when the animation ends.
                controller.audioPlayer?.stopProgressUpdates()
                controller.audioPlayer?.release()
            }
            // Observers of playerPanelState get this command before the hide animation begins.
            viewModel.playerPanelState.setValue(
                ScrollCommand(2, 0)
            )
            // Without an animator, the panel is set GONE immediately.
            val animator: ViewPropertyAnimator? = playerView?.animate()
            if (animator == null) {
                playerView?.setVisibility(View.GONE)
                return
            } else if (playerView != null) {
                // The panel slides by its current height. A height of 0 (not yet laid out)
                // produces no visible movement, but the view still goes GONE when the animation
                // ends.
                animator.translationY(playerView!!.height.toFloat()).setDuration(200).setListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            playerView?.setVisibility(View.GONE)
                            // A ViewPropertyAnimator keeps its listener across later animations of
                            // the same view, so the listener is cleared here to keep this hide
                            // from firing again on the next slide.
                            animator.setListener(null)
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }
                    }).start()
                return
            } else {
                return
            }
        } else if (playerView == null || playerView!!.visibility != View.VISIBLE || this.playerHidden) {
            Analytics.logEvent("PV", "PlayerView")
            // The flag is cleared here, so later show calls on the visible panel return early.
            this.playerHidden = false
            val playerView: StandardMusicPlayController? = this.playerView
            if (playerView != null) {
                viewModel.playerPanelState.setValue(
                    ScrollCommand(1, 0)
                )
                playerView.setVisibility(View.VISIBLE)
                // The panel starts offset by its own height and slides to 0. For example, a height
                // of 180 px moves translationY from 180 to 0 over 200 ms.
                val height: Int = playerView.getHeight()
                playerView.setTranslationY(height.toFloat())
                val viewPropertyAnimator: ViewPropertyAnimator =
                    playerView.animate() ?: return
                viewPropertyAnimator.translationY(0f).setDuration(200)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // After the slide, playerPanelState receives the command together with
                            // the panel's final height.
                            this@MainActivity.viewModel.playerPanelState
                                .setValue(
                                    ScrollCommand(
                                        3,
                                        playerView.getHeight()
                                    )
                                )
                            // Cleared for the same reason as in the hide listener.
                            viewPropertyAnimator.setListener(null)
                            // If the page moved away from 1 while the panel was sliding in, the
                            // panel is hidden again. This matches the selectedPage observer, which
                            // shows the panel only on page 1.
                            if (this@MainActivity.currentPage != 1) {
                                playerView.setVisibility(View.GONE)
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    }
                    ).start()
            }
        }
    }

    /**
     * Each observer and listener is registered with this activity as its lifecycle owner. Most of
     * them cast the untyped value and return early on null. The ones that change the panel mostly
     * require it to be VISIBLE first.
     */
    override fun initObservers() {
        // The panel is visible only on page 1, with a current item and storage access. Every other
        // page hides it. For example, switching to page 0 sets it GONE even while an item is
        // loaded.
        viewModel.selectedPage.observe(this, DataObserver { o: Any? ->
            val selectPage: Int = o as Int? ?: return@DataObserver
            this.currentPage = selectPage
            if (this.currentPage == 1 && RecordSettings.getInstance().currentItem != null && PermissionHelper.hasStoragePermission(this)) {
                playerView?.setVisibility(View.VISIBLE)
            } else {
                playerView?.setVisibility(View.GONE)
            }
        })
        // Hides the panel when a deleted path is the panel's own item, or when it is the copy
        // source of the shared file being played. In both cases playerHidden is set and
        // currentItem and loopCount are reset. Null or empty entries are skipped, the loop stops
        // at the first match, and nothing happens while the panel is not visible.
        viewModel.deletedPaths.observe(
            this,
            DataObserver { o: Any? ->
                val list: List<String?>? = o as List<String?>?
                if (list == null || list.isEmpty() || playerView == null || playerView!!.visibility != View.VISIBLE) {
                    return@DataObserver
                }
                var findFile: Boolean = false
                val path: String? = playerView?.listItem?.path
                for (s: String? in list) {
                    if (s == null || s.isEmpty()) {
                        continue
                    }
                    // A path other than the panel's own counts only through the shared-file rule.
                    // In that case ClearSharedFileTask is launched on SharedFileManager's scope
                    // before the match is recorded.
                    if (s != path) {
                        val manager: SharedFileManager = SharedFileManager.Companion.getInstance()
                        val current: ListItem? = RecordSettings.getInstance().currentItem
                        // only the copy of the shared file that is being played counts
                        if (!(current != null && manager.sharedPath == current.path) ||
                            s != SharedFileManager.Companion.getInstance().copyFromPath
                        ) {
                            continue
                        }
                        val sharedManager: SharedFileManager = SharedFileManager.Companion.getInstance()
                        Coroutines.launch(
                            sharedManager.scope,
                            Dispatchers.IO,
                            ClearSharedFileTask(sharedManager, null),
                            2
                        )
                    }
                    // Reached for a direct match on the panel's path, or for a matched copy
                    // source.
                    findFile = true
                    break
                }
                if (findFile) {
                    this@MainActivity.setPlayerVisible(false)
                    // Set after hiding, so the next setPlayerVisible(true) goes through the show
                    // path even if the view still reports VISIBLE during its slide-out.
                    this@MainActivity.playerHidden = true
                    RecordSettings.getInstance().currentItem = null
                    // loopCount returns to 1, the only value at which the exit-dialog and menu
                    // observers pass back to the panel.
                    RecordSettings.getInstance().loopCount = 1
                }
            })
        // The pair holds the old path and the new path. If the playing item was renamed, its path,
        // name and format are rewritten, and the panel is rebuilt on the new file and played
        // again. Otherwise, a renamed shared file is forwarded to sharedRenameEvent. The event is
        // ignored while the panel is not visible.
        viewModel.renameEvent.observe(
            this,
            DataObserver { o: Any? ->
                val audioSourceChangedEvent: Pair<*, *>? = o as Pair<*, *>?
                if (audioSourceChangedEvent == null || this.playerView == null || this.playerView!!.visibility != View.VISIBLE) {
                    return@DataObserver
                }
                val oldPath: String? = audioSourceChangedEvent.first as String?
                if (RecordSettings.getInstance().currentItem?.path == oldPath) {
                    // The current item is updated in place, so every later reader of
                    // RecordSettings sees the new path.
                    val newPath: String? = audioSourceChangedEvent.second as String?
                    RecordSettings.getInstance().currentItem?.path = newPath
                    RecordSettings.getInstance().currentItem?.name =
                        FileUtils.getNameWithoutExtension(newPath)
                    RecordSettings.getInstance().currentItem?.format =
                        FileUtils.getExtension(newPath)
                    // The waveform is redrawn from the item's stored amplitudes and time marks,
                    // with a missing duration treated as 0.
                    playerView
                        ?.setWaveform(
                            RecordSettings.getInstance().currentItem?.amplitudes,
                            RecordSettings.getInstance().currentItem?.timeMarks,
                            RecordSettings.getInstance().currentItem?.duration ?: 0L,
                            0L
                        )
                    // The old player is stopped and released before the panel is bound to the
                    // renamed item and given its new URL.
                    playerView?.let {
                        it.audioPlayer?.stopProgressUpdates()
                        it.audioPlayer?.release()
                    }
                    playerView?.bindListItem(RecordSettings.getInstance().currentItem, true)
                    playerView
                        ?.setUrl(
                            RecordSettings.getInstance().currentItem?.path ?: ""
                        )
                    playerView?.audioPlayer?.play()
                    // UnlockManager is given the updated current item.
                    UnlockManager.Companion.getInstance().setCurrent(RecordSettings.getInstance().currentItem)
                } else if (SharedFileManager.Companion.getInstance().isSharedFile(oldPath)) {
                    this@MainActivity.viewModel.sharedRenameEvent.setValue(
                        audioSourceChangedEvent
                    )
                }
            })
        // Shows the unlocked view when the panel's item id equals a non-negative unlockedId, or
        // when isUnlocked accepts that id. Otherwise the panel shows its locked state. The Boolean
        // value only filters out nulls. currentDuration holds the item id, or -1 when the panel
        // has no item.
        UnlockManager.Companion.getInstance().unlockChanged.observe(this,
            DataObserver { o: Any? ->
                val needVip: Boolean? = o as Boolean?
                if (needVip == null) {
                    return@DataObserver
                }
                val currentDuration: Long = playerView?.listItem?.itemId ?: -1L
                val vipMgr: UnlockManager = UnlockManager.Companion.getInstance()
                // && binds tighter than ||, so the test is (unlockedId >= 0 and equal) or
                // isUnlocked(id). For example, unlockedId -1 with id 5 falls back to
                // isUnlocked(5).
                if (vipMgr.unlockedId >= 0L && vipMgr.unlockedId == currentDuration || vipMgr.isUnlocked(currentDuration)) {
                    playerView?.unlockedView?.visibility = View.VISIBLE
                    playerView?.lockedView?.visibility = View.GONE
                } else {
                    playerView?.showLockedState()
                }
            })
        // Redraws the waveform from the current item only when the event is a LongCounter whose
        // value equals the panel's item id.
        viewModel.waveformEvent.addListener(
            this, EventListener { event: Event<*>? ->
                if (event !is LongCounter) {
                    return@EventListener
                }
                val currentId: Long = playerView?.listItem?.itemId ?: -1L
                // A panel without an item gives -1, which matches only a counter value of -1.
                if (currentId == event.value as Long) {
                    // A match still does nothing when RecordSettings has no current item.
                    if (RecordSettings.getInstance().currentItem == null) {
                        return@EventListener
                    }
                    playerView?.drawWaveform(
                        RecordSettings.getInstance().currentItem?.amplitudes,
                        RecordSettings.getInstance().currentItem?.timeMarks
                    )
                }
            })
        // Shows the panel, then either loads a new source, when the current item's path differs
        // from the panel's, or re-binds and resumes the same one. A new non-empty source also
        // starts PlaybackService with the file path. Afterwards UnlockManager gets the current
        // item, and an item not yet marked as played is marked on IO.
        viewModel.playItem.observe(
            this,
            DataObserver { o: Any? ->
                val listItem: ListItem? = o as ListItem?
                if (listItem == null) {
                    return@DataObserver
                }
                setPlayerVisible(true)
                // Null paths on both sides compare equal, so an empty panel with no current item
                // is treated as the same source.
                val isNewSource: Boolean =
                    RecordSettings.getInstance().currentItem?.path != playerView?.listItem?.path
                if (isNewSource) {
                    playerView
                        ?.setWaveform(
                            RecordSettings.getInstance().currentItem?.amplitudes,
                            RecordSettings.getInstance().currentItem?.timeMarks,
                            RecordSettings.getInstance().currentItem?.duration ?: 0L,
                            0L
                        )
                    // The previous player is stopped and released before the new item is bound.
                    playerView?.let {
                        it.audioPlayer?.stopProgressUpdates()
                        it.audioPlayer?.release()
                    }
                    playerView?.bindListItem(RecordSettings.getInstance().currentItem, false)
                    val url: String = RecordSettings.getInstance().currentItem?.path ?: ""
                    // A player whose factory is a ViewModelFactoryProvider is switched to
                    // DefaultPlayerEngine before the URL is set. Any other factory is kept.
                    playerView?.audioPlayer?.let { player ->
                        if (player.factory is ViewModelFactoryProvider) {
                            player.factory = DefaultPlayerEngine()
                        }
                    }
                    playerView?.setUrl(url)
                    playerView?.audioPlayer?.play()
                    // An empty path, as when there is no current item, skips the service start.
                    if (url.isNotEmpty()) {
                        // startPending is set before the service is asked to start.
                        PlaybackService.startPending = true
                        val playbackFileIntent: Intent =
                            Intent(this, PlaybackService::class.java)
                        playbackFileIntent.action =
                            "com.sylaren.soundrecord.RecordService.ACTION_START_PLAYBACK_SERVICE"
                        playbackFileIntent.putExtra(
                            "com.sylaren.soundrecord.RecordService.playbackFile",
                            url
                        )
                        // In the foreground a plain startService is used. In the background the
                        // request goes through ShareUtils.startForegroundService, because Android
                        // 8.0 and later restricts starting plain services from the background.
                        if (!App.eventViewModel.inBackground) {
                            try {
                                startService(playbackFileIntent)
                            } catch (e: Exception) {
                                // A failed first start is retried once. The logged events record
                                // the failure, then either retry success or retry failure, and the
                                // second exception is sent to Crashlytics.
                                try {
                                    Analytics.logEvent("PlayServiceError", "LaunchFailed")
                                    startService(playbackFileIntent)
                                    Analytics.logEvent(
                                        "PlayServiceError",
                                        "LaunchTrySuccess"
                                    )
                                } catch (ex: Exception) {
                                    try {
                                        // Crashlytics is fetched as a Firebase component. If it is
                                        // absent, the NullPointerException thrown here is caught
                                        // below and only printed.
                                        val crashlytics: FirebaseCrashlytics =
                                            FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
                                                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
                                        crashlytics.recordException(ex)
                                    } catch (e2: Exception) {
                                        e2.printStackTrace()
                                    }
                                    Analytics.logEvent(
                                        "PlayServiceError",
                                        "LaunchTryFailed"
                                    )
                                }
                            }
                        } else {
                            ShareUtils.startForegroundService(this, playbackFileIntent)
                        }
                    }
                } else {
                    // Same path but a different addedTime reloads the waveform. The player itself
                    // is kept in both cases and simply resumed.
                    val isSameSourceNeedUpdateVolume: Boolean =
                        RecordSettings.getInstance().currentItem?.addedTime != playerView?.listItem?.addedTime
                    if (isSameSourceNeedUpdateVolume) {
                        playerView
                            ?.setWaveform(
                                RecordSettings.getInstance().currentItem?.amplitudes,
                                RecordSettings.getInstance().currentItem?.timeMarks,
                                RecordSettings.getInstance().currentItem?.duration ?: 0L,
                                0L
                            )
                    }
                    playerView?.bindListItem(RecordSettings.getInstance().currentItem, false)
                    // updatePlayState follows play(), so the panel's controls reflect the resumed
                    // state.
                    playerView?.let { controller ->
                        controller.audioPlayer?.let {
                            it.play()
                            controller.updatePlayState()
                        }
                    }
                }
                UnlockManager.Companion.getInstance().setCurrent(RecordSettings.getInstance().currentItem)
                val current: ListItem? = RecordSettings.getInstance().currentItem
                // Only items whose haveWatch is false are marked. An item without an id yields -1
                // and is skipped.
                if (current != null && !current.haveWatch) {
                    val viewModel: MainViewModel = viewModel
                    val id: Int = (RecordSettings.getInstance().currentItem?.itemId ?: -1L).toInt()
                    if (id >= 0) {
                        Coroutines.launch(
                            Coroutines.viewModelScope(viewModel),
                            Dispatchers.IO,
                            MarkPlayedTask(id, null),
                            2
                        )
                    }
                }
            })

        // On a ShowDialogEvent, the player is stopped and released and the panel is set GONE
        // directly, without the slide animation and without setting playerHidden.
        GlobalEvents.getInstance().resetPlayer.addListener(this, EventListener { event: Event<*>? ->
            if (event !is ShowDialogEvent) {
                return@EventListener
            }
            playerView?.let {
                it.audioPlayer?.stopProgressUpdates()
                it.audioPlayer?.release()
            }
            playerView?.visibility = View.GONE
        })
        // The Boolean only filters out nulls. The waveform is updated in place when the panel
        // shows the current item.
        App.eventViewModel.waveUpdated.observe(this, DataObserver { o: Any? ->
            val isPlaying: Boolean =
                (o as Boolean?) ?: return@DataObserver
            if (RecordSettings.getInstance().currentItem?.path == playerView?.listItem?.path) {
                playerView?.updateWaveform(
                    RecordSettings.getInstance().currentItem?.amplitudes,
                    RecordSettings.getInstance().currentItem?.timeMarks
                )
            }
        })
        // The pair is (path, thumbnail). It applies to the panel's item or to any shared file. An
        // empty thumbnail makes the image INVISIBLE, keeping its space, but is still passed to the
        // thumbnail listener. A null thumbnail is ignored.
        ThumbnailManager.getInstance().pathChannel.observe(this, DataObserver { o: Any? ->
            val picInfo: Pair<*, *> = o as Pair<*, *>? ?: return@DataObserver
            val path: String? = playerView?.listItem?.path
            if (picInfo.first == path || SharedFileManager.Companion.getInstance().isSharedFile(picInfo.first as String?)) {
                val controller: StandardMusicPlayController? = playerView
                if (controller != null) {
                    val value: String? = picInfo.second as String?
                    if (value != null) {
                        if (TextUtils.isEmpty(value)) {
                            controller.thumbnailView.setVisibility(View.INVISIBLE)
                        } else {
                            controller.thumbnailView.setVisibility(View.VISIBLE)
                        }
                        controller.thumbnailListener?.updateThumbnail(controller.thumbnailView, value)
                    }
                }
            }
        })
        // Once record-audio and storage permission are both held, the storage and notification
        // prompt flags are reset to false. If neither prompt was marked as shown, nothing is
        // written.
        App.eventViewModel.permissionEvent.addListener(this, EventListener { event: Event<*>? ->
            if (event !is ShowDialogEvent) {
                return@EventListener
            }
            val promptShown: Boolean =
                this@MainActivity.viewModel.storagePromptShown.value == true ||
                        this@MainActivity.viewModel.notificationPromptShown.value == true
            if (promptShown && PermissionHelper.hasRecordAudioPermission(this@MainActivity) && PermissionHelper.hasStoragePermission(this@MainActivity)) {
                this@MainActivity.viewModel.storagePromptShown.setValue(false)
                this@MainActivity.viewModel.notificationPromptShown.setValue(false)
            }
        })
        // When the exit dialog state turns on (first is true), loopCount is 1 and the panel is
        // visible, the panel gets consumeBack(). handleBackPress sets this state back to (false,
        // 0).
        viewModel.exitDialogState.observe(
            this,
            DataObserver { o: Any? ->
                val autoRecord: Pair<*, *>? =
                    o as Pair<*, *>?
                if (autoRecord == null || !(autoRecord.first as Boolean)) {
                    return@DataObserver
                }
                if (RecordSettings.getInstance().loopCount != 1) {
                    return@DataObserver
                }
                if (playerView != null && playerView!!.visibility == View.VISIBLE) {
                    playerView?.consumeBack()
                }
            })
        // Same rule as the exit-dialog observer, triggered when the menu opens.
        viewModel.menuShown.observe(
            this,
            DataObserver { o: Any? ->
                val autoRecord: Boolean =
                    o as Boolean? ?: return@DataObserver
                if (autoRecord) {
                    if (RecordSettings.getInstance().loopCount != 1) {
                        return@DataObserver
                    }
                    if (playerView != null && playerView!!.visibility == View.VISIBLE) {
                        playerView?.consumeBack()
                    }
                }
            })
        // Shows a toast with the message of each non-null exception unless the activity is
        // finishing. It is skipped only when ErrorCenter is quiet and not active; for example,
        // quiet=true with isActive()=true still shows the toast.
        ErrorCenter.Companion.getInstance().errors.observe(this,
            DataObserver { o: Any? ->
                val e: Exception? = o as Exception?
                if (e != null) {
                    if (this@MainActivity.isFinishing) {
                        return@DataObserver
                    }
                    if (!ErrorCenter.Companion.getInstance().quiet || ErrorCenter.Companion.getInstance().isActive()) {
                        ToastUtils.show(this@MainActivity, ErrorMessages.Companion.messageOf(e))
                    }
                }
            })
        // Handles only successful ShowDialogEvents while the activity is not finishing.
        // Non-purchasers may get an interstitial with isFirst true. When the app is online and the
        // current item has no backupId, a GuideDialog may appear. Finally, a visible panel is
        // refreshed after 260 ms.
        App.eventViewModel.mainEvent.addListener(this, EventListener { event: Event<*>? ->
            if (event !is ShowDialogEvent) {
                return@EventListener
            }
            if (this@MainActivity.isFinishing) {
                return@EventListener
            }
            if (!event.isSuccessful()) {
                return@EventListener
            }
            if (!BillingManager.holder.getInstance().hasPurchase) {
                showAdIfNeeded(this@MainActivity, true)
            }
            val isOffline: Boolean =
                AppState.Companion.getInstance().isOffline
            if (!isOffline) {
                val hasRemoteId: Boolean =
                    RecordSettings.getInstance().currentItem?.backupId?.isNotEmpty() == true
                if (!hasRemoteId) {
                    val settings: RecordSettings = RecordSettings.getInstance()
                    // The flag is read from Checks2 once and cached in RecordSettings. A null read
                    // counts as true, which blocks the dialog.
                    if (!settings.guideFlagLoaded) {
                        val value: Boolean? = Checks2.getBoolean("x86xos0js30", false)
                        settings.guideFlag = value ?: true
                        settings.guideFlagLoaded = true
                    }
                    if (!settings.guideFlag) {
                        val countSettings: RecordSettings = RecordSettings.getInstance()
                        // A count below 0 means the value has not been loaded yet; a null read
                        // gives 0.
                        if (countSettings.guideCount < 0) {
                            val count: Int? = Checks2.getInt(0, "x86xos0js31")
                            countSettings.guideCount = count ?: 0
                        }
                        // The dialog can appear only for a count of 0 or less and with a connected
                        // network.
                        if (countSettings.guideCount <= 0) {
                            if (NetWorkReceiver.NetworkState.isConnected()) {
                                // A single GuideDialog is created lazily and reused, and it is not
                                // shown again while it is already showing.
                                if (this@MainActivity.repairDialog == null || !this@MainActivity.repairDialog!!.isShowing) {
                                    if (this@MainActivity.repairDialog == null) {
                                        this@MainActivity.repairDialog =
                                            GuideDialog(this@MainActivity)
                                    }
                                    this@MainActivity.repairDialog?.show()
                                }
                            }
                        }
                    }
                }
            }
            // The runnable is posted only for a visible panel.
            if (playerView != null && playerView!!.visibility == View.VISIBLE) {
                playerView?.postDelayed(
                    PlayerRefreshRunnable(1, this),
                    260
                )
            }
        })
        // Same checks as the mainEvent listener, but this one only requests the interstitial, with
        // isFirst false.
        App.eventViewModel.adEvent.addListener(this, EventListener { event: Event<*>? ->
            if (event !is ShowDialogEvent) {
                return@EventListener
            }
            if (this@MainActivity.isFinishing) {
                return@EventListener
            }
            if (!event.isSuccessful()) {
                return@EventListener
            }
            if (!BillingManager.holder.getInstance().hasPurchase) {
                showAdIfNeeded(this@MainActivity, false)
            }
        })
        // Adds the RepairDialog tag to the tail of the queue unless it is already there, registers
        // its shower and asks the queue to show the next dialog.
        App.eventViewModel.repairEvent.addListener(this, EventListener { event: Event<*>? ->
            if (event !is ShowDialogEvent) {
                return@EventListener
            }
            if (this@MainActivity.isFinishing) {
                return@EventListener
            }
            if (!event.isSuccessful()) {
                return@EventListener
            }
            val manager: DialogQueue = DialogQueue.Companion.getInstance()
            val deque: ConcurrentLinkedDeque<String> = manager.pendingTags
            if (!deque.contains("RepairDialog")) {
                deque.add("RepairDialog")
            }
            manager.register("RepairDialog", RepairDialogShower(this))
            manager.showNext()
        })
        // Registers BackgroundGuideRunner under its tag and asks the queue to show the next
        // dialog, after moving the tag as described below.
        App.eventViewModel.guideEvent.addListener(this, EventListener { event: Event<*>? ->
            if (event !is ShowDialogEvent) {
                return@EventListener
            }
            if (this@MainActivity.isFinishing) {
                return@EventListener
            }
            if (!event.isSuccessful()) {
                return@EventListener
            }
            val manager: DialogQueue = DialogQueue.Companion.getInstance()
            val deque: ConcurrentLinkedDeque<String> = manager.pendingTags
            // the guide dialog always goes to the front of the queue
            if (deque.isEmpty()) {
                deque.add("BackgroundRecordGuideDialog")
            } else if ("BackgroundRecordGuideDialog" != deque.peek()) {
                deque.remove("BackgroundRecordGuideDialog")
                deque.addFirst("BackgroundRecordGuideDialog")
            }
            manager.register("BackgroundRecordGuideDialog", BackgroundGuideRunner(this))
            manager.showNext()
        })
        // The microphone is held by another app: the tip tells the user so.
        App.eventViewModel.startRecordEvent.addListener(this, EventListener { event: Event<*>? ->
            if (event !is ShowDialogEvent || this@MainActivity.isFinishing || !event.isSuccessful()) {
                return@EventListener
            }
            // Opens AudioOccupiedTipActivity once for each event that passes the checks.
            startActivity(Intent(this@MainActivity, AudioOccupiedTipActivity::class.java))
        })
    }

    /**
     * No work here; setup happens in initData and initObservers.
     */
    override fun loadData() {
    }

    override fun initViews() {
    }

    override fun bindEvents() {
    }

    /**
     * Each start asks AdManager for the edit ad first, then the backup ad.
     */
    override fun onStart() {
        super.onStart()
        val messageResender: AdManager = AdManager.companion.getInstance()
        messageResender.showEditAd()
        messageResender.showBackupAd()
    }

    /**
     * With record-audio and storage permission held, it deals with disabled notifications: on SDK
     * 33 and later it requests notificationPermissions with code 104 at most once; otherwise it
     * reports the disabled state. onPermissionCheckDone runs now unless that request was made, in
     * which case onRequestPermissionsResult calls it. It may also open OutOfSpaceActivity, and it
     * refreshes the widget while recording is paused, delayed or stopped.
     */
    override fun onResume() {
        super.onResume()
        var isShowDialog: Boolean
        // storageGranted from initData lets the first resume skip a second storage check. onPause
        // clears it, so later resumes check again.
        if (PermissionHelper.hasRecordAudioPermission(this) && (storageGranted || PermissionHelper.hasStoragePermission(this))) {
            isShowDialog = false
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                // SDK 33 is the level at which posting notifications became a runtime permission.
                if (Build.VERSION.SDK_INT >= 33) {
                    val settings: RecordSettings = RecordSettings.getInstance()
                    // The asked flag is loaded from Checks2 once; a null read counts as already
                    // asked.
                    if (!settings.notificationAskLoaded) {
                        val value: Boolean? = Checks2.getBoolean("x86xos0js21", false)
                        settings.notificationAsked = value ?: true
                        settings.notificationAskLoaded = true
                    }
                    if (!settings.notificationAsked) {
                        // If the view model already marks a notification prompt as shown, no
                        // request is made and the check finishes now.
                        if (this.viewModel.notificationPromptShown.value == true) {
                            isShowDialog = false
                        } else {
                            val askedSettings: RecordSettings = RecordSettings.getInstance()
                            // The flag is persisted before the request, so the system dialog is
                            // asked for at most once.
                            Checks2.put(true, "x86xos0js21")
                            askedSettings.notificationAsked = true
                            askedSettings.notificationAskLoaded = true
                            requestPermissions(PermissionHelper.notificationPermissions, 104)
                            isShowDialog = true
                        }
                    } else {
                        this.viewModel.onNotificationDisabled(this)
                    }
                } else {
                    this.viewModel.onNotificationDisabled(this)
                }
            }
            if (!isShowDialog) {
                this.viewModel.onPermissionCheckDone(this)
            }
            // OutOfSpaceActivity opens only when checkSpaceOnResume is set, storageState is 2 and
            // no OutOfSpaceActivity is already showing. It is launched with InRecording set to
            // true.
            if (RecordSettings.getInstance().checkSpaceOnResume && RecordSettings.getInstance().storageState == 2 && !OutOfSpaceActivity.isShowing) {
                RecordSettings.getInstance().spaceWarningShown = true
                val factory: Intent = Intent(this, OutOfSpaceActivity::class.java)
                factory.putExtra("InRecording", true)
                startActivity(factory)
            }
        } else {
            this.viewModel.onPermissionCheckDone(this)
        }
        // Cleared on every resume, so the space check applies to one resume only.
        RecordSettings.getInstance().checkSpaceOnResume = false
        val state: AudioRecorder.RecordState? = RecordSettings.getStateData().value as AudioRecorder.RecordState?
        if (state == AudioRecorder.RecordState.PAUSE || state == AudioRecorder.RecordState.DELAY || state == AudioRecorder.RecordState.STOP) {
            RecordWidgetProvider.WidgetUpdater.requestWidgetUpdate()
        }
    }

    public override fun onPause() {
        super.onPause()
        // From now on, the next onResume runs a fresh storage check.
        storageGranted = false
    }

    override fun onClose() {
        // Hides the panel with the slide-out animation and releases its player.
        setPlayerVisible(false)
    }

    /**
     * Loads the image at path with Glide into the given view, with a RoundedCornersTransform of 6,
     * and falls back to R.drawable.h3 on error. A null view does nothing.
     */
    override fun updateThumbnail(view: ImageView?, path: String?) {
        if (view == null) {
            return
        }
        val requestOption: DrawableTypeRequest<String> = Glide.with(this).load(path)
        requestOption.transform(
            RoundedCornersTransform(
                this,
                6
            )
        )
        requestOption.error(R.drawable.h3)
        requestOption.into(view)
    }

    /**
     * The request codes in the list are forwarded to a fragment in the NavHostFragment R.id.ls: to
     * FavoriteListFragment when the current destination is R.id.gr, otherwise to the first child.
     * All other codes go to RecycleBinManager: 790 and 791 move items to the recycle bin, and 792
     * runs the pending media delete.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 311 || requestCode == 279 || requestCode == 280 || requestCode == 312 || requestCode == 310 || requestCode == 278 || requestCode == 112 || requestCode == 113 || requestCode == 78 || requestCode == 370) {
            val fragment: NavHostFragment =
                supportFragmentManager.findFragmentById(
                    R.id.ls
                ) as NavHostFragment
            val controller: NavController
            try {
                // If no NavController is found, the exception is sent to Crashlytics and the
                // result is dropped.
                controller = NavigationHelper.findNavController(this)
            } catch (e: Exception) {
                try {
                    val crashlytics: FirebaseCrashlytics =
                        FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
                            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
                    crashlytics.recordException(e)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
                return
            }
            val destination = controller.currentDestination
            if (destination != null && destination.id == R.id.gr) {
                for (child: Fragment in fragment.childFragmentManager.fragments) {
                    if (child is FavoriteListFragment) {
                        child.onActivityResult(requestCode, resultCode, data)
                        return
                    }
                }
            }
            // Precondition: the nav host's first child is a MainFragment. A different fragment
            // fails the cast, and an empty list fails the index.
            val currentFragment: MainFragment = fragment.childFragmentManager.fragments.get(0) as MainFragment
            currentFragment.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        } else {
            val viewModel: RecycleBinManager = RecycleBinManager.getInstance()
            when (requestCode) {
                790, 791 -> {
                    // -1 is Activity.RESULT_OK.
                    if (resultCode == -1) {
                        Coroutines.launch(
                            viewModel.scope,
                            Dispatchers.IO,
                            MoveToRecycleTask(viewModel, null),
                            2
                        )
                    } else {
                        // A refusal finishes the callback, when one is set, and logs the refusal.
                        viewModel.callback?.onFinish()
                        Analytics.logEvent("RecycleBinOption", "RefuseMoveToRecycle")
                    }
                }

                792 -> {
                    // Acts only when a pending task exists. RESULT_OK runs MediaDeleteThread on
                    // it; any other result calls its callback's onFailed.
                    val show = viewModel.pendingTask
                    if (show != null) {
                        if (resultCode == -1) {
                            MediaDeleteThread(show).start()
                        } else {
                            show.callback.onFailed()
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles request codes 100 to 105. A granted request posts a PermissionResult to
     * permissionState and returns. A denied one either shows the guide dialog with a retry
     * listener, or opens app settings when openSettingsFlag is true, or builds a PermissionDialog
     * with showSettings that is shown at the end.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val viewModel: MainViewModel = viewModel
        val currentPage: Int = this.currentPage
        val permissionsChange: MutableLiveData<PermissionResult> = viewModel.permissionState
        val requestLocationServiceSettings: MutableLiveData<Boolean> = viewModel.openSettingsFlag
        // dialog stays null on every path that returns early, so only the settings-dialog branches
        // reach dialog?.show().
        var dialog: PermissionDialog? = null
        var showPermissionDialog: Boolean = false
        var fromDialog: Boolean = false
        when (requestCode) {
            // Covers audio and storage together. If storage alone was granted, permissionState
            // first gets (false, true). fromDialog then holds whether the storage rationale may
            // still be shown (on SDK 33 and later, both media permissions need one), and
            // showPermissionDialog holds whether the record rationale may.
            100 -> {
                if (!PermissionHelper.hasRecordAudioPermission(this) || !PermissionHelper.hasStoragePermission(this)) {
                    val hasAudioPermission: Boolean = PermissionHelper.hasRecordAudioPermission(this)
                    val hasFilePermission: Boolean = PermissionHelper.hasStoragePermission(this)
                    if (hasFilePermission) {
                        permissionsChange.setValue(PermissionResult(false, true))
                    }
                    fromDialog = Build.VERSION.SDK_INT >= 33
                    if (fromDialog) {
                        fromDialog =
                            PermissionHelper.shouldShowRationale(this, "android.permission.READ_MEDIA_AUDIO") && PermissionHelper.shouldShowRationale(
                                this,
                                "android.permission.READ_MEDIA_VIDEO"
                            )
                    } else if (Build.VERSION.SDK_INT > 29) {
                        fromDialog = PermissionHelper.shouldShowRationale(
                            this,
                            "android.permission.READ_EXTERNAL_STORAGE"
                        )
                    } else {
                        fromDialog = PermissionHelper.shouldShowRationale(
                            this,
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        )
                    }
                    showPermissionDialog = PermissionHelper.shouldShowRationale(this, "android.permission.RECORD_AUDIO")
                    // If either rationale is still allowed, openSettingsFlag is reset and the
                    // guide dialog opens with BothPermissionsRetryListener, which is told which
                    // permission is missing.
                    if (fromDialog || showPermissionDialog) {
                        requestLocationServiceSettings.setValue(false)
                        PermissionHelper.showPermissionGuideDialog(
                            this,
                            !hasAudioPermission,
                            !hasFilePermission,
                            BothPermissionsRetryListener(
                                hasAudioPermission,
                                hasFilePermission,
                                this
                            )
                        )
                        return
                    } else if (requestLocationServiceSettings.value == true) {
                        PermissionHelper.openAppDetailsSettings(this)
                        return
                    } else {
                        // Both rationale flags are false in this branch, so recordOnly and
                        // storageOnly are both false.
                        dialog = PermissionDialog(this)
                        dialog.showSettings = true
                        dialog.recordOnly = fromDialog
                        dialog.storageOnly = showPermissionDialog
                    }
                } else {
                    // Both permissions granted: the first value of the result is true only when
                    // currentPage is 0.
                    permissionsChange.setValue(PermissionResult(currentPage == 0, true))
                    return
                }
            }

            // Storage only. Here showPermissionDialog is true when a rationale can no longer be
            // shown; on SDK 33 and later that is when either media permission lacks one.
            101 -> {
                if (!PermissionHelper.hasStoragePermission(this)) {
                    fromDialog = Build.VERSION.SDK_INT >= 33
                    if (fromDialog) {
                        showPermissionDialog =
                            !PermissionHelper.shouldShowRationale(this, "android.permission.READ_MEDIA_AUDIO") || !PermissionHelper.shouldShowRationale(
                                this,
                                "android.permission.READ_MEDIA_VIDEO"
                            )
                    } else if (Build.VERSION.SDK_INT > 29) {
                        showPermissionDialog = !PermissionHelper.shouldShowRationale(
                            this,
                            "android.permission.READ_EXTERNAL_STORAGE"
                        )
                    } else {
                        showPermissionDialog = !PermissionHelper.shouldShowRationale(
                            this,
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        )
                    }
                    // With no rationale left, app settings open when openSettingsFlag is set, or
                    // else a storage-only PermissionDialog is built. With a rationale, the guide
                    // dialog opens with StoragePermissionRetryListener.
                    if (showPermissionDialog) {
                        if (requestLocationServiceSettings.value == true) {
                            PermissionHelper.openAppDetailsSettings(this)
                            return
                        }
                        dialog = PermissionDialog(this)
                        dialog.showSettings = true
                        dialog.storageOnly = true
                    } else {
                        requestLocationServiceSettings.setValue(false)
                        PermissionHelper.showPermissionGuideDialog(this, false, true, StoragePermissionRetryListener(this))
                        return
                    }
                } else {
                    permissionsChange.setValue(PermissionResult(currentPage == 0, true))
                    return
                }
            }

            // Record audio only, decided from grantResults. showPermissionDialog is true when the
            // record rationale can no longer be shown. A grant posts (true, false).
            102 -> {
                if (!PermissionHelper.isAllGranted(
                        grantResults
                    )
                ) {
                    showPermissionDialog = !PermissionHelper.shouldShowRationale(this, "android.permission.RECORD_AUDIO")
                    if (showPermissionDialog) {
                        if (requestLocationServiceSettings.value == true) {
                            PermissionHelper.openAppDetailsSettings(this)
                            return
                        }
                        dialog = PermissionDialog(this)
                        dialog.showSettings = true
                        dialog.recordOnly = true
                    } else {
                        requestLocationServiceSettings.setValue(false)
                        PermissionHelper.showPermissionGuideDialog(this, true, false, RecordPermissionRetryListener(this))
                        return
                    }
                } else {
                    permissionsChange.setValue(PermissionResult(true, false))
                    return
                }
            }

            // Same handling as 102, but retries through RecordShortcutRetryListener, and on a
            // grant the result also has autoStart set.
            103 -> {
                if (!PermissionHelper.isAllGranted(
                        grantResults
                    )
                ) {
                    showPermissionDialog = !PermissionHelper.shouldShowRationale(this, "android.permission.RECORD_AUDIO")
                    if (showPermissionDialog) {
                        if (requestLocationServiceSettings.value == true) {
                            PermissionHelper.openAppDetailsSettings(this)
                            return
                        }
                        dialog = PermissionDialog(this)
                        dialog.showSettings = true
                        dialog.recordOnly = true
                    } else {
                        requestLocationServiceSettings.setValue(false)
                        PermissionHelper.showPermissionGuideDialog(this, true, false, RecordShortcutRetryListener(this))
                        return
                    }
                } else {
                    val shortcutState: PermissionResult = PermissionResult(true, false)
                    shortcutState.autoStart = true
                    permissionsChange.setValue(shortcutState)
                    return
                }
            }

            // Reply to the notification request made in onResume. A denial reports
            // onNotificationDisabled, and onPermissionCheckDone runs in both cases to finish the
            // check that onResume deferred.
            104 -> {
                if (!PermissionHelper.isAllGranted(
                        grantResults
                    )
                ) {
                    viewModel.onNotificationDisabled(this)
                }
                viewModel.onPermissionCheckDone(this)
                return
            }

            // Same handling as 101, but retries through StorageShortcutRetryListener, and on a
            // grant posts (false, true) with showDialog set.
            105 -> {
                if (!PermissionHelper.hasStoragePermission(this)) {
                    fromDialog = Build.VERSION.SDK_INT >= 33
                    if (fromDialog) {
                        showPermissionDialog =
                            !PermissionHelper.shouldShowRationale(this, "android.permission.READ_MEDIA_AUDIO") || !PermissionHelper.shouldShowRationale(
                                this,
                                "android.permission.READ_MEDIA_VIDEO"
                            )
                    } else if (Build.VERSION.SDK_INT > 29) {
                        showPermissionDialog = !PermissionHelper.shouldShowRationale(
                            this,
                            "android.permission.READ_EXTERNAL_STORAGE"
                        )
                    } else {
                        showPermissionDialog = !PermissionHelper.shouldShowRationale(
                            this,
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        )
                    }
                    if (showPermissionDialog) {
                        if (requestLocationServiceSettings.value == true) {
                            PermissionHelper.openAppDetailsSettings(this)
                            return
                        }
                        dialog = PermissionDialog(this)
                        dialog.showSettings = true
                        dialog.storageOnly = true
                    } else {
                        requestLocationServiceSettings.setValue(false)
                        PermissionHelper.showPermissionGuideDialog(this, false, true, StorageShortcutRetryListener(this))
                        return
                    }
                } else {
                    val shortcutState: PermissionResult = PermissionResult(false, true)
                    shortcutState.showDialog = true
                    permissionsChange.setValue(shortcutState)
                    return
                }
            }
        }
        // Any other request code leaves dialog null, so nothing is shown.
        dialog?.show()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent return this new intent.
        setIntent(intent)
        // dialogTrigger is true, so an intent without a non-zero LaunchFrom is ignored.
        parseIntentInfo(intent, true)
    }

    /**
     * Each step can consume the press, in this order: an open exit-dialog state, which is reset to
     * (false, 0); an open menu, which is set to false; then the navigation checks. On R.id.jn the
     * record list page of MainFragment gets checkReady. If nothing consumes the press,
     * BaseActivity's handleBackPress runs.
     */
    override fun handleBackPress() {
        val showExitAppDialog: Pair<*, *>? = viewModel.exitDialogState.value
        if (showExitAppDialog != null && showExitAppDialog.first as Boolean) {
            viewModel.exitDialogState.setValue(Pair(false, 0))
            return
        }
        val menuShown: Boolean? = viewModel.menuShown.value
        // A null menuShown counts as closed.
        if (menuShown ?: false) {
            viewModel.menuShown.setValue(false)
            return
        }
        val controller: NavController
        try {
            // If no NavController is found, the exception is sent to Crashlytics and the press
            // ends without calling super.
            controller = NavigationHelper.findNavController(this)
        } catch (e: Exception) {
            try {
                val crashlytics: FirebaseCrashlytics =
                    FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
                        ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
                crashlytics.recordException(e)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
            return
        }
        var consumed: Boolean = false
        // Away from R.id.jn, the fragments get the first chance to handle back. Otherwise
        // controller.popBackStack() is called and the press ends.
        if (controller.currentDestination != null && controller.currentDestination!!.id != R.id.jn) {
            if (controller.currentDestination!!.id == R.id.gr) {
                val parent: NavHostFragment =
                    supportFragmentManager.findFragmentById(R.id.ls) as NavHostFragment
                for (child: Fragment in parent.childFragmentManager.fragments) {
                    // A FavoriteListFragment whose checkReady returns true keeps the press.
                    if (child is FavoriteListFragment && child.checkReady()) {
                        return
                    }
                }
            } else if (controller.currentDestination!!.id == R.id.oi) {
                val parent: NavHostFragment =
                    supportFragmentManager.findFragmentById(R.id.ls) as NavHostFragment
                for (child: Fragment in parent.childFragmentManager.fragments) {
                    if (child is RecycleBinFragment) {
                        // The press is consumed when R.id.k2 is visible, and the adapter then
                        // leaves selection mode.
                        var recycleConsumed: Boolean =
                            child.view?.findViewById<View>(R.id.k2)?.visibility == View.VISIBLE
                        if (recycleConsumed) {
                            (child.view?.findViewById<RecyclerView>(R.id.om)?.adapter as? ItemListAdapter2)?.exitSelectionMode()
                        }
                        // Otherwise the press is consumed when loopCount is 1 and isPlayerShown
                        // returns true, which itself lets the panel consume it.
                        if (!recycleConsumed && child.activity is MainActivity && RecordSettings.getInstance().loopCount == 1 && (child.activity as MainActivity).isPlayerShown()) {
                            recycleConsumed = true
                        }
                        if (recycleConsumed) {
                            return
                        }
                    }
                }
            }
            controller.popBackStack()
            return
        }
        if (controller.currentDestination != null && controller.currentDestination!!.id == R.id.jn) {
            val parent: NavHostFragment =
                supportFragmentManager.findFragmentById(R.id.ls) as NavHostFragment
            val mainFragment2: MainFragment = parent.childFragmentManager.fragments.get(0) as MainFragment
            val mainChildren: List<Fragment> =
                mainFragment2.childFragmentManager.fragments
            // At least two children are needed, and the second is checked only while the ViewPager
            // shows page 1.
            if (!mainChildren.isEmpty() && mainChildren.size > 1) {
                val currentItem: Int = mainFragment2.binding?.viewPager?.currentItem ?: 0
                if (currentItem == 1) {
                    val child: Fragment = mainChildren.get(1)
                    if (child is RecordListFragment) {
                        consumed = child.checkReady()
                    }
                }
            }
            if (consumed) {
                return
            }
        }
        // Reached on R.id.jn when nothing consumed the press, and also when currentDestination is
        // null.
        super.handleBackPress()
    }

    override fun onBookmarkSelected(position: Long) {
        // The bookmark position chosen in the panel is handed to the view model.
        viewModel.bookmarkPosition.setValue(position)
    }

    fun isPlayerShown(): Boolean {
        // Not a pure query: for a visible panel it calls consumeBack() and returns true only when
        // that reports the press handled. A hidden or missing panel gives false without calling
        // it.
        return if (playerView != null && playerView!!.visibility == View.VISIBLE && playerView!!.consumeBack()) true else false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the panel from its player's state listeners, then drops the NotificationDialog,
        // RepairDialog and BackgroundRecordGuideDialog entries from DialogQueue.
        playerView?.let { it.audioPlayer.stateListeners?.remove(it) }
        DialogQueue.Companion.getInstance().remove("NotificationDialog")
        val manager: DialogQueue = DialogQueue.Companion.getInstance()
        manager.remove("RepairDialog")
        manager.remove("BackgroundRecordGuideDialog")
    }

    /**
     * Bottom playback panel found in initData. It is null before that, and every use checks for
     * null.
     */
    var playerView: StandardMusicPlayController? = null
    /**
     * Page requested by the latest applied intent.
     */
    var showSelectedPage: Int = 0
    /**
     * Set when a deletion hid the panel; it forces the next setPlayerVisible(true) through the
     * show path.
     */
    var playerHidden: Boolean = false
    /**
     * GuideDialog created lazily by the mainEvent listener and reused afterwards.
     */
    var repairDialog: GuideDialog? = null
    /**
     * Set in initData and cleared in every onPause; onResume reads it in place of a fresh storage
     * check.
     */
    var storageGranted: Boolean = false
    /**
     * Wave item index from the intent, -1 when none.
     */
    var clickedWaveIndex: Int = -1
    /**
     * Last page reported by selectedPage or parsed from an intent. It is 0 at construction,
     * because showSelectedPage is initialised first.
     */
    var currentPage: Int = showSelectedPage

    /**
     * Builds the intents that open MainActivity on a given page.
     */
    class Launcher {
        companion object {
            @JvmStatic
            fun start(context: FragmentActivity, showSelectedPage: Int) {
                val intent: Intent = Intent(context, MainActivity::class.java)
                intent.putExtra(
                    "ShowSelectedPageDefault",
                    showSelectedPage
                )
                context.startActivity(intent)
            }

            @JvmStatic
            fun startFrom(context: Context, showSelectedPage: Int, launchFrom: Int) {
                val intent: Intent = Intent(context, MainActivity::class.java)
                intent.putExtra(
                    "ShowSelectedPageDefault",
                    showSelectedPage
                )
                intent.putExtra("LaunchFrom", launchFrom)
                if (context !is Activity) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    ShareUtils.startActivity(context, intent)
                } else {
                    context.startActivity(intent)
                }
            }
        }
    }

}
