/*
 * Runs an audio cutting screen. It binds the layout by hand, loads the file on a background
 * dispatcher, and lets the user pick a range on a waveform with two draggable markers,
 * hold-to-repeat adjust buttons and scrolling. The chosen range is then packed into a CutterBean
 * and CutResultActivity is opened. Selection, playhead and scroll values are waveform pixels,
 * converted to milliseconds through WaveformView when the player or the bean needs them. cutMode 1
 * keeps the selection and cutMode 0 removes it. Most handlers finish in refreshPlayback, which
 * moves the playhead, animates scrolling and places both markers.
 */
package com.sylaren.soundrecord

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.bean.MergeMediaInfoItem
import com.sylaren.soundrecord.cutter.AudioCutter
import com.sylaren.soundrecord.cutter.CutTimeDragView
import com.sylaren.soundrecord.cutter.MarkerView
import com.sylaren.soundrecord.cutter.WaveformView
import com.sylaren.soundrecord.cutter.bean.CutterBean
import com.sylaren.soundrecord.recorder.RecordSettings
import com.sylaren.soundrecord.widget.PlayerSeekBar
import com.sylaren.soundrecord.widget.SavingProgress

import java.util.ArrayList

import kotlinx.coroutines.Job

import unnamed.ActivityStackUtils
import unnamed.PlaybackUiCallback
import unnamed.AdManager
import unnamed.BaseActivity
import unnamed.Analytics
import unnamed.CutterBinding
import unnamed.CutterPlayer
import unnamed.TrackQueue
import unnamed.DialogClickListener
import unnamed.DiscardConfirmCallback
import unnamed.ScreenUtils
import unnamed.FileUtils
import unnamed.ForwardClickListener
import kotlin.jvm.internal.Ref
import kotlin.Pair
import unnamed.CutterLoadFileContinuation
import unnamed.MarkerFocusRunnable
import unnamed.PlayPauseClickListener
import unnamed.PlayerBarBinding
import androidx.lifecycle.Observer
import unnamed.RewindClickListener
import unnamed.SavingProgressBinding
import unnamed.SessionTimer
import unnamed.ShowEndMarkerRunnable
import unnamed.ShowStartMarkerRunnable
import unnamed.SoundFile
import unnamed.TimeAdjustBinding
import unnamed.AudioSegment
import unnamed.MergeCacheHelper
import unnamed.DurationFormatter
import unnamed.ToastUtils
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.lifecycleScope
import unnamed.ShareUtils
import kotlinx.coroutines.Dispatchers
import unnamed.Coroutines

/**
 * The type checks for SetVolumeCutterActivity and MergeCutterActivity elsewhere in this class
 * change the save button, marker visibility and analytics for those screens.
 */
open class CutterActivity : BaseActivity<TrackQueue>(), View.OnTouchListener, View.OnClickListener, MarkerView.MarkerListener, WaveformView.WaveformListener, PlaybackUiCallback {
    /**
     * The values captured when a drag begins: the scroll offset for waveform drags and both
     * selection ends for marker drags. Each move is computed from these origins plus the finger's
     * total travel, not accumulated event by event.
     */
    var dragStartOffset = 0
    var dragStartLeft = 0
    var dragStartRight = 0
    /**
     * touchDownTime decides in onDragEnd whether a drag was a short tap (under 300 ms).
     * lastScrollTime lets refreshPlayback hold off following the playhead for 2.5 s after the user
     * drags the waveform.
     */
    var touchDownTime: Long = 0L
    var lastScrollTime: Long = 0L
    /**
     * Both values are milliseconds, written by updateSeekRange: the position playback should start
     * from and the point where refreshPlayback pauses it.
     */
    var seekPosition = 0
    var playbackEnd = 0
    var isPlaying = false
    var isDragging = false
    /**
     * Measured width of the waveform, refreshed in onPlaybackMarker; half of it is subtracted from
     * a position to centre that position on screen. It stays 0 until the first callback.
     */
    var waveformWidth = 0
    var lastPlaybackUpdate: Long = 0L
    var isTouchingSeek = false
    var progressView: View? = null
    @JvmField var mergeItem: MergeMediaInfoItem? = null
    @JvmField var soundFile: SoundFile? = null
    @JvmField var binding: CutterBinding? = null
    var density = 0.0f
    var startMarginPx = 0
    var endMarginPx = 0
    var markerTopMargin = 0
    var markerBottomMargin = 0
    @JvmField var playerController: CutterPlayer? = null
    /**
     * 1 keeps the selected range (trim tab), 0 removes it (cut tab); setCutMode is the place that
     * switches it together with the tab styling.
     */
    var cutMode = 0
    var fromShare = false
    var timeMarks: LongArray? = null
    /**
     * Largest valid position in waveform pixels, read from waveformView.samplesPerPixel after
     * loading and after each zoom; clampToRange and the scroll limits use it as the upper bound.
     */
    var totalFrames = 0
    /**
     * Selection ends in waveform pixels. The move handlers keep 0 <= selectionStart <=
     * selectionEnd <= totalFrames.
     */
    @JvmField var selectionStart = 0
    @JvmField var selectionEnd = 0
    /**
     * The last selection values written to the time texts. progressRunnable compares against them
     * to know when to rewrite the texts, and the repeat handler uses them to restore a text if
     * formatting fails.
     */
    @JvmField var prevSelectionStart = 0
    @JvmField var prevSelectionEnd = 0
    /**
     * isScrolling is true while a finger drags the waveform or a marker; scrollOffset is the
     * current left edge, targetScrollOffset is where easing heads, and scrollVelocity is a fling
     * speed that decays in refreshPlayback.
     */
    var isScrolling = false
    var scrollOffset = 0
    var targetScrollOffset = 0
    var scrollVelocity = 0
    /**
     * These mirror whether each marker's alpha is 1, so hiding and the posted show runnables
     * happen once per change instead of on every refresh.
     */
    var leftMarkerVisible = false
    var rightMarkerVisible = false
    /**
     * Set when a start-marker drag in trim mode interrupts playback, so onMarkerUp restarts
     * playback from the new start; cleared at the end of every onMarkerUp.
     */
    var resumeAfterDrag = false
    var touchStartX = 0.0f
    var filePath: String = ""
    var fileName: String = ""
    /**
     * Baseline for hasUnsavedChanges. The selection values stay -1 until onSoundLoaded records
     * them, and savedCutMode takes cutMode's initial value of 0.
     */
    var savedCutMode = cutMode
    var savedSelectionStart = -1
    var savedSelectionEnd = -1
    @JvmField var cutterBean: CutterBean = CutterBean()
    /**
     * Starts true, drops to false in initData when loading begins and returns to true when the
     * load result arrives; onDestroy logs a cancelled load while it is false.
     */
    var isLoaded = true
    /**
     * Millisecond values that formatTime writes as a side effect when asked to, read back by
     * formatSelectionDuration. The start and end texts therefore have to be formatted before the
     * duration text for it to match them.
     */
    val startTime: Ref.IntRef = Ref.IntRef()
    val endTime: Ref.IntRef = Ref.IntRef()
    var recordTag: String? = ""

    // Message 87 repeats while one of the fine adjust buttons is held down
    val uiHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // A message carries the button side in obj (true for the start marker), the direction in
        // the sign of arg1 and a repeat count in arg2; each handled message posts the next one
        // until the finger lifts.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 87) {
                // Once onTouch clears this flag, a message already queued returns here without
                // re-posting, which ends the repeat chain.
                if (!isTouchingSeek) {
                    return
                }
                val leftSide = msg.obj as Boolean
                val decrease = msg.arg1 < 0

                if (prevSelectionStart != -1 && leftSide) {
                    // The current start is copied first so the catch below can restore the text to
                    // the value before this step.
                    prevSelectionStart = selectionStart
                    try {
                        // One step is 0.01 s converted to pixels, at least 1. If 0.01 s is less
                        // than a pixel at the current zoom, the start still moves one pixel per
                        // repeat instead of none.
                        var step: Int = binding?.waveformView?.secondsToPixels(0.01) ?: 0
                        if (step <= 0) step = 1
                        selectionStart = if (decrease) selectionStart - step else selectionStart + step
                        if (selectionStart > selectionEnd) selectionStart = selectionEnd
                        if (selectionStart < 0) selectionStart = 0

                        binding?.timeAdjust?.startTimeText?.text = formatPositionTime(selectionStart, true, false)

                        // In cut mode a playhead strictly inside the removed range is moved to
                        // selectionEnd. With start 100, end 300 and the playhead at 150, the
                        // player seeks to the time of pixel 300.
                        if (cutMode == 0) {
                            val currentFrame = binding?.waveformView?.millisecsToPixels(playerController?.currentPosition() ?: 0) ?: 0
                            if (currentFrame < selectionEnd && selectionStart + 1 <= currentFrame) {
                                playerController?.seekTo(binding?.waveformView?.pixelsToMillisecs(selectionEnd) ?: 0)
                                if (!isPlaying) {
                                    binding?.waveformView?.setPlayback(selectionEnd)
                                    onMarkerFocus(binding?.endMarker)
                                }
                            }
                            if (!isPlaying) refreshPlayback()
                        } else {
                            // In trim mode the player and, when paused, the playhead follow the
                            // start marker.
                            val i: Int = binding?.waveformView?.pixelsToMillisecs(selectionStart) ?: 0
                            playerController?.seekTo(i)
                            if (!isPlaying) {
                                binding?.waveformView?.setPlayback(selectionStart)
                                onMarkerFocus(binding?.startMarker)
                            }
                        }
                    } catch (e: NumberFormatException) {
                        binding?.timeAdjust?.startTimeText?.text = formatPositionTime(prevSelectionStart, true, false)
                    }
                }

                if (prevSelectionEnd != -1 && !leftSide) {
                    prevSelectionEnd = selectionEnd
                    try {
                        var step: Int = binding?.waveformView?.secondsToPixels(0.01) ?: 0
                        if (step <= 0) step = 1
                        selectionEnd = if (decrease) selectionEnd - step else selectionEnd + step
                        // The end is kept between selectionStart and totalFrames.
                        if (selectionEnd > totalFrames) selectionEnd = totalFrames
                        if (selectionEnd < selectionStart) selectionEnd = selectionStart

                        binding?.timeAdjust?.endTimeText?.text = formatPositionTime(selectionEnd, false, true)

                        val currentFrame: Int = binding?.waveformView?.millisecsToPixels(playerController?.currentPosition() ?: 0) ?: 0
                        if (cutMode == 0) {
                            if (currentFrame < selectionEnd && selectionStart + 1 <= currentFrame) {
                                playerController?.seekTo(binding?.waveformView?.pixelsToMillisecs(selectionEnd) ?: 0)
                                if (!isPlaying) {
                                    binding?.waveformView?.setPlayback(selectionEnd)
                                    onMarkerFocus(binding?.endMarker)
                                }
                            }
                            if (!isPlaying) refreshPlayback()
                        } else {
                            // In trim mode the seek range is rebuilt for the new end; a playhead
                            // that is now past the end is pulled back to it, otherwise the view is
                            // just redrawn.
                            updateSeekRange(currentFrame)
                            if (currentFrame > selectionEnd) {
                                playerController?.seekTo(binding?.waveformView?.pixelsToMillisecs(selectionEnd) ?: 0)
                                if (!isPlaying) {
                                    binding?.waveformView?.setPlayback(selectionEnd)
                                    onMarkerFocus(binding?.endMarker)
                                }
                            } else {
                                refreshPlayback()
                            }
                        }
                    } catch (e: NumberFormatException) {
                        binding?.timeAdjust?.endTimeText?.text = formatPositionTime(prevSelectionEnd, false, true)
                    }
                }

                // The repeat count is bumped before scheduling: the first four repeats wait 200 ms
                // and later ones 50 ms, so holding a button speeds up.
                binding?.durationText?.text = formatSelectionDuration()
                val repeatMsg = obtainMessage(87, msg.arg1, ++msg.arg2, msg.obj)
                sendMessageDelayed(repeatMsg, if (msg.arg2 < 5) 200L else 50L)
            }
        }
    }
    val playPauseListener: PlayPauseClickListener = PlayPauseClickListener(this)
    val rewindListener: RewindClickListener = RewindClickListener(this)
    val forwardListener: ForwardClickListener = ForwardClickListener(this)
    /**
     * Polls every 100 ms and rewrites the time texts when drags have changed the selection; the
     * duration text is written after them because formatting them refreshes startTime and endTime.
     * It stops re-posting once the activity is finishing.
     */
    val progressRunnable: Runnable = object : Runnable {
        public override fun run() {
            if (!isFinishing) {
                var updated = false
                if (selectionStart != prevSelectionStart) {
                    binding?.timeAdjust?.startTimeText?.text = formatPositionTime(selectionStart, true, false)
                    prevSelectionStart = selectionStart
                    updated = true
                }
                if (selectionEnd != prevSelectionEnd) {
                    binding?.timeAdjust?.endTimeText?.text = formatPositionTime(selectionEnd, false, true)
                    prevSelectionEnd = selectionEnd
                    updated = true
                }
                if (updated) binding?.durationText?.text = formatSelectionDuration()
                uiHandler.postDelayed(this, 100L)
            }
        }
    }


    companion object {

        @JvmStatic
        fun parseTimeToSeconds(str: String): Double {
            if (str.length == 0) {
                throw NumberFormatException()
            }
            val parts = str.split(":")
            if (parts.isEmpty()) {
                throw NumberFormatException()
            }
            var seconds = java.lang.Double.parseDouble(parts.get(parts.size - 1)) + 0.0
            if (parts.size == 2) {
                seconds += java.lang.Double.parseDouble(parts.get(0)) * 60
            }
            if (parts.size == 3) {
                val withMinutes = java.lang.Double.parseDouble(parts.get(1)) * 60 + seconds
                seconds = java.lang.Double.parseDouble(parts.get(0)) * 3600 + withMinutes
            }
            return seconds
        }

        @JvmStatic
        fun onSoundLoaded(cutterActivity: CutterActivity) {
            if (cutterActivity.soundFile == null) {
                return
            }
            Analytics.logEvent("CutterWave", "LoadSucceed")
            val soundFile = cutterActivity.soundFile
            // The duration in seconds is bucketed for analytics: up to 30 s gives "0.5", up to 60
            // s gives "1", and longer gives whole minutes plus one, so 150 s logs "3".
            val duration = (soundFile?.duration ?: 0L) * 1.0f / 1000
            Analytics.logEvent(
                "CutterLoadedDuration",
                if (duration <= 30.0f) {
                    "0.5"
                } else if (duration <= 60.0f) {
                    "1"
                } else {
                    val minute = (duration / 60).toInt()
                    (minute + 1).toString()
                }
            )
            cutterActivity.playerController = CutterPlayer(cutterActivity.soundFile)

            cutterActivity.onWaveformReady()

            // Files opened from a share take their marks and tag from the view model instead of
            // the intent extras.
            if (cutterActivity.fromShare) {
                cutterActivity.timeMarks = cutterActivity.viewModel.offsets
                cutterActivity.recordTag = cutterActivity.viewModel.author
            }

            cutterActivity.binding?.waveformView?.setTimeMarksData(cutterActivity.timeMarks)
            cutterActivity.binding?.waveformView?.setSoundFile(cutterActivity.soundFile!!)
            // Drop the cached heights and scale the timecode text to the screen density
            val waveformView = cutterActivity.binding?.waveformView
            if (waveformView != null) {
                waveformView.heights = null
                waveformView.timecodePaint.textSize = (cutterActivity.density * 12.0f).toInt().toFloat()
                waveformView.invalidate()
            }

            // Read only after setSoundFile so the bound matches the newly loaded file at the
            // current zoom.
            cutterActivity.totalFrames = cutterActivity.binding?.waveformView?.samplesPerPixel ?: 0
            cutterActivity.isScrolling = false
            cutterActivity.scrollOffset = 0
            cutterActivity.targetScrollOffset = 0
            cutterActivity.scrollVelocity = 0

            // initSelectionRange is open so a subclass can pick another starting range; the clamp
            // after it still keeps the end inside the file.
            cutterActivity.initSelectionRange()

            if (cutterActivity.selectionEnd > cutterActivity.totalFrames) {
                cutterActivity.selectionEnd = cutterActivity.totalFrames
            }

            // The start and end texts are formatted before the duration because the duration reads
            // the millisecond values that these two calls write.
            cutterActivity.binding?.timeAdjust?.startTimeText?.text = cutterActivity.formatPositionTime(cutterActivity.selectionStart, true, false)
            cutterActivity.binding?.timeAdjust?.endTimeText?.text = cutterActivity.formatPositionTime(cutterActivity.selectionEnd, false, true)

            cutterActivity.binding?.durationText?.text = cutterActivity.formatSelectionDuration()

            // The player starts paused at the selection start, matching the playhead drawn on the
            // waveform.
            val startFrame: Int = cutterActivity.binding?.waveformView?.pixelsToMillisecs(cutterActivity.selectionStart) ?: 0
            cutterActivity.playerController?.seekTo(startFrame)

            cutterActivity.binding?.waveformView?.setPlayback(cutterActivity.selectionStart)
            cutterActivity.uiHandler.postDelayed(cutterActivity.progressRunnable, 100L)

            cutterActivity.refreshPlayback()

            // The state right after loading becomes the baseline, so hasUnsavedChanges stays false
            // until the user changes something.
            cutterActivity.savedCutMode = cutterActivity.cutMode
            cutterActivity.savedSelectionStart = cutterActivity.selectionStart
            cutterActivity.savedSelectionEnd = cutterActivity.selectionEnd
            // If a cut is already being saved, its range replaces the default selection.
            cutterActivity.applySavedSelection()
        }
    }

    /**
     * Returns true whenever there are unsaved changes, even when the activity is finishing and no
     * dialog is shown, so callers do not close the screen in that case. Both dialog texts share
     * one DialogClickListener that wraps DiscardConfirmCallback.
     */
    private fun showCancelDialog(): Boolean {
        if (hasUnsavedChanges()) {
            if (!isFinishing) {
                Analytics.logEvent("PV", "CutterDiscardDialog")
                val confirmClick = DiscardConfirmCallback(this)
                val inflate2: View? = LayoutInflater.from(this).inflate(com.sylaren.soundrecord.voiceedit.R.layout.ba, null as ViewGroup?)
                if (inflate2 != null) {
                    val dialog = Dialog(this)
                    dialog.requestWindowFeature(1)
                    dialog.setContentView(inflate2)
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                    dialog.show()

                    val textView = inflate2.findViewById<TextView>(com.sylaren.soundrecord.voiceedit.R.id.fk)
                    val textView2 = dialog.findViewById<TextView>(com.sylaren.soundrecord.voiceedit.R.id.dg)
                    val listener = DialogClickListener(confirmClick, dialog)
                    textView.setOnClickListener(listener)
                    textView2.setOnClickListener(listener)

                    val window: Window? = dialog.window
                    if (window != null) {
                        window.setBackgroundDrawableResource(android.R.color.transparent)
                        val params = window.attributes
                        params.gravity = 17
                        // The dialog is 80% of the screen width, e.g. 864 px on a 1080 px wide
                        // screen.
                        params.width = ((ScreenUtils.getScreenWidth(this).toDouble()) * 0.8).toInt()
                        dialog.window!!.attributes = params
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * Open hook called from onResume on every resume, so the page view is logged each time the
     * screen comes back.
     */
    open fun onCutterPageShown() {
        Analytics.logEvent("PV", "CutterPage")
    }

    /**
     * Reads the intent extras, sets up markers and mode, starts the background load and wires
     * every listener. The sound is not loaded yet here, so the selection and texts are filled in
     * later by onSoundLoaded.
     */
    final override fun initData(bundle: Bundle?) {
        SessionTimer.getInstance().lastTime = 0L

        mergeItem = intent.getParcelableExtra("MergeCutItem")
        filePath = intent.getStringExtra("FilePath") ?: ""
        fromShare = intent.getBooleanExtra("FromShare", false)
        timeMarks = intent.getLongArrayExtra("TimeMarksData")
        recordTag = intent.getStringExtra("RecordTag") ?: ""
        fileName = intent.getStringExtra("FileName") ?: ""

        // With no name extra, the name comes from the path; if it still has no extension, a stored
        // record for the same path supplies the name.
        if (fileName.length == 0) {
            fileName = FileUtils.getFileName(filePath) ?: ""
        }
        if (!fileName.contains(".")) {
            val record = App.injector.getRepository().findByPath(filePath)
            if (record != null) {
                fileName = record.name
            }
        }

        binding?.titleText?.text = FileUtils.getNameWithoutExtension(fileName)
        progressView = binding?.root?.findViewById<View?>(com.sylaren.soundrecord.voiceedit.R.id.p9)

        AdManager.companion.getInstance().loadFirstInterstitial(this, this)

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        density = metrics.density

        // The default type 1 opens in trim mode. While a cut is being saved, its bean's channels
        // value, which buildCutBean fills from cutMode, reopens the screen in that job's mode and
        // shows the saving view.
        var cutterType = intent.getIntExtra("CutterType", 1)
        if (AudioCutter.getInstance().running) {
            val savingBean = AudioCutter.getInstance().cutterBean
            val inputPath = savingBean?.sourcePath
            // A cut is still being saved: show its progress and keep its mode
            if (!inputPath.isNullOrEmpty()) {
                progressView?.visibility = View.VISIBLE
                val currentBean = AudioCutter.getInstance().cutterBean
                cutterType = currentBean?.channels ?: 1
            }
        }

        // The end marker is laid out 40 dp further right, and both vertical marker margins are 10
        // dp in pixels, e.g. 30 px at density 3.
        startMarginPx = ScreenUtils.dpToPx(this, 0.0)
        endMarginPx = ScreenUtils.dpToPx(this, 40.0)
        markerBottomMargin = (10 * density).toInt()
        markerTopMargin = markerBottomMargin

        binding?.startMarker?.setListener(this)
        binding?.startMarker?.alpha = 1.0f
        binding?.startMarker?.isFocusable = true
        binding?.startMarker?.isFocusableInTouchMode = true
        leftMarkerVisible = true

        binding?.endMarker?.setListener(this)
        binding?.endMarker?.alpha = 1.0f
        binding?.endMarker?.isFocusable = true
        binding?.endMarker?.isFocusableInTouchMode = true
        rightMarkerVisible = true

        // The second argument skips the duration text since nothing is loaded yet. A requested
        // mode of 0 returns at once because cutMode already starts at 0, leaving the tabs as laid
        // out.
        setCutMode(cutterType != 0, true)

        updatePlayPauseIcon()

        refreshPlayback()

        isLoaded = false

        val viewModel = viewModel
        val listener = LoadProgressListener()
        val share = this.fromShare
        Analytics.logEvent("CutterWave", "LoadStart")
        // The file is decoded on the IO dispatcher inside the view model's scope; the observer
        // registered in initObservers handles viewModel.loadResult.
        Coroutines.launch(Coroutines.viewModelScope(viewModel), Dispatchers.IO, CutterLoadFileContinuation(viewModel, filePath, share, listener, null), 2)

        binding?.waveformView?.setListener(this)
        binding?.backButton?.setOnClickListener(this)
        binding?.saveButton?.setOnClickListener(this)
        binding?.trimTab?.setOnClickListener(this)
        binding?.cutTab?.setOnClickListener(this)
        binding?.playButton?.setOnClickListener(playPauseListener)
        binding?.rewindButton?.setOnClickListener(rewindListener)
        binding?.forwardButton?.setOnClickListener(forwardListener)
        binding?.savingLayout?.root?.setOnClickListener(this)
        binding?.loadingMask?.setOnClickListener(this)
        binding?.savingLayout?.labelText?.setOnClickListener(this)
        // The adjust buttons use touch listeners instead of clicks so a held finger can keep the
        // repeat messages going until it lifts.
        binding?.timeAdjust?.startMinusButton?.setOnTouchListener(this)
        binding?.timeAdjust?.startPlusButton?.setOnTouchListener(this)
        binding?.timeAdjust?.endMinusButton?.setOnTouchListener(this)
        binding?.timeAdjust?.endPlusButton?.setOnTouchListener(this)

        AdManager.companion.getInstance().showEditAd()
    }

    /**
     * Called at the end of buildCutBean. Any CutResultActivity already on the stack is finished
     * first, so only the new one with this bean remains.
     */
    open fun saveAndOpenResult() {
        RecordSettings.getInstance().title = cutterBean.title
        ActivityStackUtils.getInstance()

        if (ActivityStackUtils.isActivityExist(CutResultActivity::class.java)) {
            ActivityStackUtils.getInstance()
            ActivityStackUtils.finishActivity(CutResultActivity::class.java)
        }

        val intent = Intent(this, CutResultActivity::class.java)
        intent.putExtra("CutterBean", cutterBean)
        startActivity(intent)

        if (this is SetVolumeCutterActivity) {
            Analytics.logEvent("EditVolume", "ClickSave")
        } else {
            // channels holds cutMode as set by buildCutBean, so a nonzero value means the trim tab
            // was used.
            if (cutterBean.channels != 0) {
                Analytics.logEvent("TrimAudio", "ClickSave")
            } else {
                Analytics.logEvent("CutAudio", "ClickSave")
            }

            // endMs in seconds feeds the same buckets as the loaded duration; a 45 s result logs
            // "1".
            val duration = cutterBean.endMs * 1.0f / 1000

            Analytics.logEvent(
                "CutterDstDuration",
                if (duration <= 30.0f) {
                    "0.5"
                } else if (duration <= 60.0f) {
                    "1"
                } else {
                    val minute = (duration / 60).toInt()
                    (minute + 1).toString()
                }
            )
        }
    }

    final override fun bindEvents() {
    }

    final override fun loadData() {
    }

    final override fun initViews() {
    }

    /**
     * Formats seconds as [h:]mm:ss.hh and, when asked, stores the shown time in milliseconds. For
     * 75.256 the whole seconds are 75 and the hundredths 25, giving "01:15.25" and a stored value
     * of 75250.
     */
    fun formatTime(sourceTime: Double, updateStart: Boolean, updateEnd: Boolean): String {
        var totalSeconds = sourceTime.toInt()
        var decimalPart = ((sourceTime - totalSeconds) * 100).toInt()
        if (decimalPart >= 100) {
            totalSeconds++
            decimalPart -= 100
            if (decimalPart < 10) {
                decimalPart *= 10
            }
        }

        // Minutes are taken within the hour and the hour is only prefixed when nonzero: 3723.5 s
        // becomes "1:02:03.50" and stores 3723500.
        val minute = totalSeconds % 3600 / 60
        var hourStr = ""
        var minuteStr = "$minute"
        val second = totalSeconds % 60
        var secondStr = "$second"

        if (minute < 10) {
            minuteStr = "0$minuteStr"
        }
        if (second < 10) {
            secondStr = "0$secondStr"
        }

        var timestamp = 0f
        val h = totalSeconds / 3600
        if (h > 0) {
            hourStr = "$h:"
            timestamp = 0f + h * 3600
        }

        // The stored milliseconds are rebuilt from the shown parts, so they match the text and
        // drop anything below a hundredth.
        timestamp = decimalPart / 100.0f + (minute * 60 + second) + timestamp
        val hms = "$hourStr$minuteStr:$secondStr"

        if (updateStart) {
            startTime.element = (1000 * timestamp).toInt()
        }
        if (updateEnd) {
            endTime.element = (timestamp * 1000).toInt()
        }

        val displayTime = StringBuilder()
        displayTime.append(hms)
        // Hundredths always take two digits: 5 is written ".05", 25 is written ".25".
        if (decimalPart < 10) {
            displayTime.append(".0")
        } else {
            displayTime.append('.')
        }
        displayTime.append(decimalPart)
        return displayTime.toString()
    }

    /**
     * Returns an empty string until the waveform reports it is loaded, so texts set before loading
     * stay blank.
     */
    fun formatPositionTime(position: Int, updateStart: Boolean, updateEnd: Boolean): String {
        val drawingOk = binding?.waveformView?.loaded ?: false
        if (!drawingOk) {
            return ""
        }
        val seconds: Double = binding?.waveformView?.pixelsToSeconds(position) ?: 0.0
        return formatTime(seconds, updateStart, updateEnd)
    }

    /**
     * In cut mode the result is the file duration minus the selected span. With a 60000 ms file
     * and texts at 10000 and 25000 ms it returns "00:45.00". In trim mode it is the span itself.
     * Without a positive file duration in cut mode, or with a negative stored time in trim mode,
     * pixel positions are used instead.
     */
    fun formatSelectionDuration(): String {
        val duration = soundFile?.duration ?: 0L
        if (cutMode == 0) {
            if (duration > 0L && this.startTime.element >= 0 && this.endTime.element >= 0) {
                val selectionDuration = (endTime.element - startTime.element)
                return formatTime((duration - selectionDuration) / 1000.0, false, false)
            }
            return formatPositionTime(totalFrames - (selectionEnd - selectionStart), false, false)
        } else if (this.startTime.element >= 0 && this.endTime.element >= 0) {
            val duration = ((endTime.element - startTime.element)).toDouble() / 1000.0
            return formatTime((duration), false, false)
        } else {
            return formatPositionTime(selectionEnd - selectionStart, false, false)
        }
    }

    /**
     * MarkerView callback that nudges a marker right by the given number of pixels. Moving the
     * start marker shifts the whole selection: start 100, end 300 and a step of 10 give 110 and
     * 310, each capped at totalFrames.
     */
    final override fun moveRight(markerView: MarkerView, selection: Int) {
        isDragging = true

        if (markerView == binding?.startMarker) {
            val oldStart = selectionStart
            selectionStart = oldStart + selection
            if (selectionStart > totalFrames) selectionStart = totalFrames
            selectionEnd = selectionStart - oldStart + selectionEnd
            if (selectionEnd > totalFrames) selectionEnd = totalFrames
            scrollTo(selectionStart - (waveformWidth / 2))
        }

        if (markerView == binding?.endMarker) {
            selectionEnd += selection
            if (selectionEnd > totalFrames) selectionEnd = totalFrames
            scrollToSelectionEnd()
        }
        refreshPlayback()
    }

    /**
     * Synchronized on the activity together with startPlaybackFrom and refreshPlayback, which also
     * read and change isPlaying and the player.
     */
    @Synchronized
    fun pausePlayback() {
        val player = playerController
        if (player?.isPlaying() ?: false) {
            playerController?.player?.pause()
        }
        isPlaying = false
        updatePlayPauseIcon()
    }

    /**
     * In trim mode, grabbing the start marker pauses playback, remembers whether it was playing
     * and puts the playhead on the start. Both selection ends are recorded as drag origins for
     * onMarkerMove.
     */
    final override fun onMarkerDown(markerView: MarkerView, touchX: Float) {
        if (markerView == binding?.startMarker && cutMode != 0) {
            val playerController = playerController
            if (playerController != null && playerController.isPlaying()) {
                resumeAfterDrag = true
            }
            pausePlayback()
            binding?.waveformView?.setPlayback(selectionStart)
        }

        isScrolling = true
        touchStartX = touchX
        dragStartLeft = selectionStart
        dragStartRight = selectionEnd
    }

    /**
     * The new position is the drag origin plus the finger's travel, clamped to the file and kept
     * from crossing the other marker. Dragging the end rebuilds the seek range and pauses playback
     * if the seek point lands at or past the new end.
     */
    final override fun onMarkerMove(markerView: MarkerView?, touchX: Float) {
        val delta = touchX - touchStartX
        if (markerView == binding?.startMarker) {
            selectionStart = clampToRange((dragStartLeft + delta).toInt())
            if (selectionStart > selectionEnd) {
                selectionStart = selectionEnd
            }
            if (cutMode != 0) {
                binding?.waveformView?.setPlayback(selectionStart)
            }
        } else {
            selectionEnd = clampToRange((dragStartRight + delta).toInt())
            if (selectionEnd < selectionStart) {
                selectionEnd = selectionStart
            }
            var currentFrame = 0
            val waveformView = binding?.waveformView
            if (waveformView != null) {
                val player = playerController
                if (player != null) {
                    currentFrame = player.currentPosition()
                }
                currentFrame = waveformView.millisecsToPixels(currentFrame)
            }
            updateSeekRange(currentFrame)
            if (seekPosition >= playbackEnd) {
                pausePlayback()
            }
        }
        refreshPlayback()
    }

    /**
     * In trim mode, releasing the start marker restarts playback from the new start if the drag
     * interrupted it, otherwise it seeks there. In cut mode a playhead left inside the removed
     * range moves to selectionEnd; the end marker also pulls a playhead past playbackEnd back onto
     * it.
     */
    final override fun onMarkerUp(markerView: MarkerView?) {
        isScrolling = false

        val currentBinding = binding
        if (markerView === currentBinding?.startMarker) {
            if (cutMode != 0) {
                val playerController = playerController
                if (resumeAfterDrag && playerController != null && !playerController.player.isPlaying()) {
                    startPlaybackFrom(selectionStart)
                } else {
                    val i: Int = binding?.waveformView?.pixelsToMillisecs(selectionStart) ?: 0
                    this.playerController?.seekTo(i)
                }
                scrollTo(selectionStart - (waveformWidth / 2))
            } else {
                val currentFrame: Int = currentBinding?.waveformView?.millisecsToPixels(playerController?.currentPosition() ?: 0) ?: 0
                if (currentFrame < selectionEnd && selectionStart + 1 <= currentFrame) {
                    val i = binding?.waveformView?.pixelsToMillisecs(selectionEnd) ?: 0
                    playerController?.seekTo(i)
                    val playerController2 = playerController
                    if (!(playerController2 != null && playerController2.isPlaying())) {
                        binding?.waveformView?.setPlayback(selectionEnd)
                        scrollToSelectionEnd()
                    }
                }
            }
        } else {
            if (cutMode == 0) {
                val currentFrame: Int = currentBinding?.waveformView?.millisecsToPixels(playerController?.currentPosition() ?: 0) ?: 0
                if (currentFrame < selectionEnd && selectionStart + 1 <= currentFrame) {
                    val i = binding?.waveformView?.pixelsToMillisecs(selectionEnd) ?: 0
                    playerController?.seekTo(i)
                    val playerController2 = playerController
                    if (!(playerController2 != null && playerController2.isPlaying())) {
                        binding?.waveformView?.setPlayback(selectionEnd)
                    }
                }
            }
            val position = playerController?.currentPosition() ?: 0
            if (position >= playbackEnd) {
                binding?.waveformView?.setPlayback(binding?.waveformView?.millisecsToPixels(playbackEnd) ?: -1)
            }
            scrollToSelectionEnd()
        }
        resumeAfterDrag = false
    }

    /**
     * Sets a scroll target that centres the focused marker, then posts MarkerFocusRunnable after
     * 100 ms.
     */
    final override fun onMarkerFocus(markerView: MarkerView?) {
        isDragging = false
        if (markerView == binding?.startMarker) {
            clampScroll(selectionStart - (waveformWidth / 2))
        } else {
            clampScroll(selectionEnd - (waveformWidth / 2))
        }
        uiHandler.postDelayed(MarkerFocusRunnable(this), 100L)
    }

    final override fun onKeyRelease() {
        isDragging = false
        refreshPlayback()
    }

    final override fun onMarkerDraw() {
    }

    final override fun onCenterKey() {
    }

    /**
     * Looks up each required child by id and builds CutterBinding. A missing view breaks out of
     * the loop with its id still in id, so the exception names the view that was missing. Some ids
     * are only checked for presence and never stored.
     */
    final override fun createContentView(): View {
        val view: View = layoutInflater.inflate(com.sylaren.soundrecord.voiceedit.R.layout.a6, null as ViewGroup?, false)
        var id = com.sylaren.soundrecord.voiceedit.R.id.b7
        bind@ do {
            val bannerContainer = ViewBindings.findChildViewById<View>(view, id) as FrameLayout? ?: break@bind
            id = com.sylaren.soundrecord.voiceedit.R.id.b_
            val placeholderView = ViewBindings.findChildViewById<View>(view, id) as View? ?: break@bind
            id = com.sylaren.soundrecord.voiceedit.R.id.by
            val backButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: break@bind
            id = com.sylaren.soundrecord.voiceedit.R.id.dn
            val playerBarView = ViewBindings.findChildViewById<View>(view, id) as View? ?: break@bind

            var playerBarId = com.sylaren.soundrecord.voiceedit.R.id.ut
            // Nested layouts use the same pattern: a null result throws with the last id tried
            // inside that layout.
            val playerBar = run playerBar@{
                if ((ViewBindings.findChildViewById<View>(playerBarView, playerBarId) as ImageView?) == null) {
                    return@playerBar null
                }
                playerBarId = com.sylaren.soundrecord.voiceedit.R.id.uv
                val seekBar = ViewBindings.findChildViewById<View>(playerBarView, playerBarId) as PlayerSeekBar?
                    ?: return@playerBar null
                val playerBarRoot = playerBarView as ConstraintLayout
                playerBarId = com.sylaren.soundrecord.voiceedit.R.id.ux
                val playerTimeText = ViewBindings.findChildViewById<View>(playerBarView, playerBarId) as TextView?
                    ?: return@playerBar null
                PlayerBarBinding(seekBar, playerBarRoot, playerTimeText)
            } ?: throw NullPointerException("Missing required view with ID: " + playerBarView.resources.getResourceName(playerBarId))

            id = com.sylaren.soundrecord.voiceedit.R.id.ej
            val tipText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: break@bind
            id = com.sylaren.soundrecord.voiceedit.R.id.eu
            val timeAdjustView = ViewBindings.findChildViewById<View>(view, id) as View? ?: break@bind

            var timeAdjustId = com.sylaren.soundrecord.voiceedit.R.id.ga
            val timeAdjust = run timeAdjust@{
                val endPlusButton = ViewBindings.findChildViewById<View>(timeAdjustView, timeAdjustId) as ImageView?
                    ?: return@timeAdjust null
                timeAdjustId = com.sylaren.soundrecord.voiceedit.R.id.gb
                val endMinusButton = ViewBindings.findChildViewById<View>(timeAdjustView, timeAdjustId) as ImageView?
                    ?: return@timeAdjust null
                timeAdjustId = com.sylaren.soundrecord.voiceedit.R.id.gc
                val endTimeText = ViewBindings.findChildViewById<View>(timeAdjustView, timeAdjustId) as TextView?
                    ?: return@timeAdjust null
                timeAdjustId = com.sylaren.soundrecord.voiceedit.R.id.j8
                if ((ViewBindings.findChildViewById<View>(timeAdjustView, timeAdjustId) as LinearLayout?) == null) {
                    return@timeAdjust null
                }
                timeAdjustId = com.sylaren.soundrecord.voiceedit.R.id.oy
                if ((ViewBindings.findChildViewById<View>(timeAdjustView, timeAdjustId) as LinearLayout?) == null) {
                    return@timeAdjust null
                }
                timeAdjustId = com.sylaren.soundrecord.voiceedit.R.id.rj
                val startPlusButton = ViewBindings.findChildViewById<View>(timeAdjustView, timeAdjustId) as ImageView?
                    ?: return@timeAdjust null
                timeAdjustId = com.sylaren.soundrecord.voiceedit.R.id.rm
                val startMinusButton = ViewBindings.findChildViewById<View>(timeAdjustView, timeAdjustId) as ImageView?
                    ?: return@timeAdjust null
                timeAdjustId = com.sylaren.soundrecord.voiceedit.R.id.rn
                val startTimeText = ViewBindings.findChildViewById<View>(timeAdjustView, timeAdjustId) as TextView?
                    ?: return@timeAdjust null
                val timeAdjustRoot = timeAdjustView as ConstraintLayout
                TimeAdjustBinding(timeAdjustRoot, endPlusButton, endMinusButton, endTimeText,
                    startPlusButton, startMinusButton, startTimeText)
            } ?: throw NullPointerException("Missing required view with ID: " + timeAdjustView.resources.getResourceName(timeAdjustId))

            id = com.sylaren.soundrecord.voiceedit.R.id.gd
            val endMarker = ViewBindings.findChildViewById<View>(view, id) as MarkerView? ?: break@bind
            id = com.sylaren.soundrecord.voiceedit.R.id.gv
            val forwardButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: break@bind
            id = com.sylaren.soundrecord.voiceedit.R.id.ji
            val loadingProgress = ViewBindings.findChildViewById<View>(view, id) as ProgressBar? ?: break@bind
            id = com.sylaren.soundrecord.voiceedit.R.id.jr
            val loadingMask = ViewBindings.findChildViewById<View>(view, id) as View? ?: break@bind
            id = com.sylaren.soundrecord.voiceedit.R.id.n4
            val playButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: break@bind
            id = com.sylaren.soundrecord.voiceedit.R.id.nn
            val errorText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: break@bind
            id = com.sylaren.soundrecord.voiceedit.R.id.ou
            val rewindButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: break@bind
            id = com.sylaren.soundrecord.voiceedit.R.id.p7
            val saveButton = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: break@bind
            id = com.sylaren.soundrecord.voiceedit.R.id.p9
            val savingView = ViewBindings.findChildViewById<View>(view, id) as View? ?: break@bind

            var savingId = com.sylaren.soundrecord.voiceedit.R.id.ew
            val savingLayout = run saving@{
                val labelText = ViewBindings.findChildViewById<View>(savingView, savingId) as TextView?
                    ?: return@saving null
                savingId = com.sylaren.soundrecord.voiceedit.R.id.pa
                if ((ViewBindings.findChildViewById<View>(savingView, savingId) as SavingProgress?) == null) {
                    return@saving null
                }
                val savingRoot = savingView as ConstraintLayout
                savingId = com.sylaren.soundrecord.voiceedit.R.id.pc
                if ((ViewBindings.findChildViewById<View>(savingView, savingId) as TextView?) == null) {
                    return@saving null
                }
                SavingProgressBinding(labelText, savingRoot)
            } ?: throw NullPointerException("Missing required view with ID: " + savingView.resources.getResourceName(savingId))

            id = com.sylaren.soundrecord.voiceedit.R.id.ro
            val startMarker = ViewBindings.findChildViewById<View>(view, id) as MarkerView? ?: break@bind
            id = com.sylaren.soundrecord.voiceedit.R.id.t_
            val timeDragView = ViewBindings.findChildViewById<View>(view, id) as CutTimeDragView? ?: break@bind
            id = com.sylaren.soundrecord.voiceedit.R.id.tk
            val titleText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: break@bind
            id = com.sylaren.soundrecord.voiceedit.R.id.tl
            if ((ViewBindings.findChildViewById<View>(view, id) as LinearLayout?) == null) break@bind
            id = com.sylaren.soundrecord.voiceedit.R.id.tp
            val durationText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: break@bind
            id = com.sylaren.soundrecord.voiceedit.R.id.tx
            val cutTab = ViewBindings.findChildViewById<View>(view, id) as FrameLayout? ?: break@bind
            id = com.sylaren.soundrecord.voiceedit.R.id.ty
            val cutTabText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: break@bind
            id = com.sylaren.soundrecord.voiceedit.R.id.tz
            val trimTab = ViewBindings.findChildViewById<View>(view, id) as FrameLayout? ?: break@bind
            id = com.sylaren.soundrecord.voiceedit.R.id.u0
            val trimTabText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: break@bind
            id = com.sylaren.soundrecord.voiceedit.R.id.v0
            if ((ViewBindings.findChildViewById<View>(view, id) as RelativeLayout?) == null) break@bind
            id = com.sylaren.soundrecord.voiceedit.R.id.v1
            val waveformView = ViewBindings.findChildViewById<View>(view, id) as WaveformView? ?: break@bind

            // binding is assigned before returning, and the other methods reach every view through
            // it with safe calls.
            val constraintLayout = view as ConstraintLayout
            binding = CutterBinding(constraintLayout, bannerContainer, placeholderView, backButton, playerBar,
                tipText, timeAdjust, endMarker, forwardButton, loadingProgress,
                loadingMask, playButton, errorText, rewindButton,
                saveButton, savingLayout, startMarker, timeDragView, titleText,
                durationText, cutTab, cutTabText, trimTab,
                trimTabText, waveformView)
            return constraintLayout
        } while (false)
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Handles the load result, a Pair of the SoundFile and an error message. The loading views are
     * hidden in every case, but the screen stays open only when loading and onSoundLoaded both
     * succeed.
     */
    final override fun initObservers() {
        val viewModel = viewModel
        val observer = object : Observer<Any?> {
            override fun onChanged(o: Any?) {
                val result = o as Pair<*, *>?
                val activity = this@CutterActivity
                activity.isLoaded = true
                if (!activity.isFinishing) {
                    activity.binding?.loadingProgress?.visibility = View.GONE
                    if (activity !is MergeCutterActivity) {
                        activity.binding?.saveButton?.visibility = View.VISIBLE
                    }
                    if (activity is SetVolumeCutterActivity) {
                        activity.binding?.endMarker?.visibility = View.GONE
                        activity.binding?.startMarker?.visibility = View.GONE
                    } else {
                        activity.binding?.endMarker?.visibility = View.VISIBLE
                        activity.binding?.startMarker?.visibility = View.VISIBLE
                    }
                    activity.binding?.loadingMask?.visibility = View.GONE
                    activity.binding?.placeholderView?.visibility = View.GONE

                    // A null or empty message means success.
                    val message = result?.second as String?
                    if (message.isNullOrEmpty()) {
                        activity.binding?.errorText?.visibility = View.GONE
                        activity.soundFile = result?.first as SoundFile?
                        try {
                            // Returning here is what keeps the activity open; both failure paths
                            // fall through to finish.
                            onSoundLoaded(activity)
                            return
                        } catch (e1: Throwable) {
                            // If onSoundLoaded throws, the error is recorded through Crashlytics
                            // and the screen closes.
                            System.gc()
                            try {
                                val crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
                                    ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
                                crashlytics.recordException(e1)
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                            }
                        }
                    } else {
                        // On a load error the message is shown both in the error text and as a
                        // toast before the screen closes.
                        Analytics.logEvent("CutterWave", "LoadFailed")
                        activity.binding?.errorText?.text = result?.second as String?
                        activity.binding?.errorText?.visibility = View.VISIBLE
                        ToastUtils.show(App.application, result?.second as String?)
                    }
                    activity.finish()
                }
            }
        }
        viewModel.loadResult.observe(this, observer)
    }

    final override fun getLayoutId(): Int {
        return com.sylaren.soundrecord.voiceedit.R.layout.a6
    }

    /**
     * When the screen is not finishing, the first interstitial ad, if one is loaded, is attached
     * to the banner container.
     */
    final override fun onFinished() {
        if (isFinishing) {
            return
        }
        val manager = AdManager.companion.getInstance()
        val container = binding?.bannerContainer
        val banner = manager.firstInterstitialAd
        if (banner != null) {
            banner.attachAdTo(container)
        }
    }

    /**
     * Playback never continues in the background after onPause.
     */
    final override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    final override fun onResume() {
        super.onResume()
        onCutterPageShown()
    }

    /**
     * A relaunch while a cut is being saved re-applies that job's range.
     */
    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        applySavedSelection()
    }

    fun updatePlayPauseIcon() {
        val imageButton = binding?.playButton ?: return
        val i: Int = if (isPlaying) com.sylaren.soundrecord.voiceedit.R.drawable.g5 else com.sylaren.soundrecord.voiceedit.R.drawable.g9
        imageButton.setImageResource(i)
    }

    /**
     * Maps the four adjust buttons to a side and direction and sends the first repeat message at
     * once; lifting, cancelling or leaving the button stops the chain. Every event is consumed,
     * and touches from other views are ignored.
     */
    final override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        val action = motionEvent?.action
        if (action == MotionEvent.ACTION_DOWN) {
            isTouchingSeek = true
            val id = view?.id
            val step: Int
            val leftSide: Boolean
            if (id == com.sylaren.soundrecord.voiceedit.R.id.rm) {
                // Only the sign of the step is read by the handler; the distance per repeat comes
                // from secondsToPixels(0.01).
                step = -100
                leftSide = true
            } else if (id == com.sylaren.soundrecord.voiceedit.R.id.rj) {
                step = 100
                leftSide = true
            } else if (id == com.sylaren.soundrecord.voiceedit.R.id.gb) {
                step = -100
                leftSide = false
            } else {
                if (id != com.sylaren.soundrecord.voiceedit.R.id.ga) {
                    return true
                }
                step = 100
                leftSide = false
            }
            uiHandler.obtainMessage(87, step, 0, leftSide).sendToTarget()
            return true
        }
        if (action == MotionEvent.ACTION_UP
            || action == MotionEvent.ACTION_CANCEL
            || action == MotionEvent.ACTION_OUTSIDE) {
            isTouchingSeek = false
            uiHandler.removeMessages(87)
        }
        return true
    }

    /**
     * Switches between trim (true, cutMode 1) and cut (false, cutMode 0), swapping the tab tints
     * and backgrounds; asking for the current mode does nothing. The second argument suppresses
     * the duration update.
     */
    fun setCutMode(z: Boolean, z2: Boolean) {
        val resources = resources
        if (z) {
            if (cutMode == 1) return
            val drawable = resources.getDrawable(com.sylaren.soundrecord.voiceedit.R.drawable.ep)
            drawable.setTintList(resources.getColorStateList(com.sylaren.soundrecord.voiceedit.R.color.h8))
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            binding?.trimTabText?.setCompoundDrawables(drawable, null, null, null)
            binding?.trimTabText?.setTextColor(resources.getColor(com.sylaren.soundrecord.voiceedit.R.color.h8))
            binding?.trimTab?.background = resources.getDrawable(com.sylaren.soundrecord.voiceedit.R.drawable.c0)

            val drawable2 = resources.getDrawable(com.sylaren.soundrecord.voiceedit.R.drawable.eo)
            drawable2.setTintList(resources.getColorStateList(com.sylaren.soundrecord.voiceedit.R.color.ay))
            drawable2.setBounds(0, 0, drawable2.minimumWidth, drawable2.minimumHeight)
            binding?.cutTabText?.setCompoundDrawables(drawable2, null, null, null)
            binding?.cutTabText?.setTextColor(resources.getColor(com.sylaren.soundrecord.voiceedit.R.color.ay))
            binding?.cutTab?.background = resources.getDrawable(com.sylaren.soundrecord.voiceedit.R.drawable.c1)
            cutMode = 1
        } else {
            if (cutMode == 0) return
            val drawable = resources.getDrawable(com.sylaren.soundrecord.voiceedit.R.drawable.ep)
            drawable.setTintList(resources.getColorStateList(com.sylaren.soundrecord.voiceedit.R.color.ay))
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            binding?.trimTabText?.setCompoundDrawables(drawable, null, null, null)
            binding?.trimTabText?.setTextColor(resources.getColor(com.sylaren.soundrecord.voiceedit.R.color.ay))
            binding?.trimTab?.background = resources.getDrawable(com.sylaren.soundrecord.voiceedit.R.drawable.c1)

            val drawable2 = resources.getDrawable(com.sylaren.soundrecord.voiceedit.R.drawable.eo)
            drawable2.setTintList(resources.getColorStateList(com.sylaren.soundrecord.voiceedit.R.color.h8))
            drawable2.setBounds(0, 0, drawable2.minimumWidth, drawable2.minimumHeight)
            binding?.cutTabText?.setCompoundDrawables(drawable2, null, null, null)
            binding?.cutTabText?.setTextColor(resources.getColor(com.sylaren.soundrecord.voiceedit.R.color.h8))
            binding?.cutTab?.background = resources.getDrawable(com.sylaren.soundrecord.voiceedit.R.drawable.c0)
            cutMode = 0
        }
        // Switching rebuilds the seek range and moves the player and playhead to the start of the
        // range that now plays: the selection start in trim mode, the file start in cut mode.
        updateSeekRange(0)
        refreshMarkersForMode()
        binding?.waveformView?.setTrimSide(z)
        if (!z2) {
            binding?.durationText?.text = formatSelectionDuration()
        }
    }

    open fun onWaveformReady() {
    }

    /**
     * Acts as a toggle: a call while playing only pauses. Otherwise the requested position is
     * snapped into the playable range before starting.
     */
    @Synchronized
    fun startPlaybackFrom(position: Int) {
        if (isPlaying) {
            pausePlayback()
            return
        }

        if (playerController == null) return

        try {
            // In trim mode with a selection from 5000 to 20000 ms, a request at 25000 ms starts at
            // 5000 ms; in cut mode the whole file is playable.
            updateSeekRange(position)

            val player = playerController
            // isPlaying is set before the player starts so the refreshPlayback below already
            // follows the playhead. Any exception here is caught without further handling.
            isPlaying = true
            player?.seekTo(seekPosition)

            val playerController2 = playerController
            if (playerController2 != null && !playerController2.isPlaying()) {
                playerController2.player.start()
                playerController2.playing = true
            }
            refreshPlayback()
            updatePlayPauseIcon()
        } catch (e: Exception) {
        }
    }

    /**
     * The scroll origin, finger position and time are recorded and any fling is stopped.
     */
    final override fun onDragStart(touchX: Float) {
        isScrolling = true
        touchStartX = touchX
        dragStartOffset = scrollOffset
        scrollVelocity = 0
        touchDownTime = System.currentTimeMillis()
    }

    final override fun onDragMove(touchX: Float) {
        lastScrollTime = System.currentTimeMillis()
        // Moving the finger left scrolls right: a start at x 500, a finger at 400 and an origin of
        // 1000 give offset 1100, clamped to the file.
        scrollOffset = clampToRange((((touchStartX - touchX) + dragStartOffset.toFloat())).toInt())
        refreshPlayback()
    }

    /**
     * The velocity is negated to match the scroll direction used in onDragMove, and
     * refreshPlayback then decays it.
     */
    final override fun onFling2(velocity: Float) {
        isScrolling = false
        targetScrollOffset = scrollOffset
        scrollVelocity = (-velocity).toInt()
        refreshPlayback()
    }

    /**
     * Ends the drag and keeps the current offset as the target so easing does not pull the view
     * back.
     */
    final override fun onDragEnd() {
        isScrolling = false
        targetScrollOffset = scrollOffset
        // A short touch counts as a tap that moves the playhead
        if (System.currentTimeMillis() - touchDownTime < 300L) {
            // The tap's waveform position is the scroll offset plus the touch x, e.g. 200 + 150 =
            // 350.
            val tapPos = (scrollOffset + touchStartX).toInt()
            val tapMs: Int = binding?.waveformView?.pixelsToMillisecs(tapPos) ?: 0
            // In trim mode a tap inside the selection seeks there. In cut mode a tap outside the
            // removed range and within the file seeks there. Other taps pause.
            if (cutMode != 0 && tapPos >= selectionStart && tapPos < selectionEnd) {
                playerController?.seekTo(tapMs)
                if (!isPlaying) {
                    binding?.waveformView?.setPlayback(tapPos)
                    updateSeekRange(tapPos)
                }
                val waveformView = binding?.waveformView ?: return
                waveformView.invalidate()
            } else {
                if (cutMode != 0 || (tapPos >= selectionStart && tapPos <= selectionEnd) || tapPos > totalFrames) {
                    pausePlayback()
                    return
                }
                playerController?.seekTo(tapMs)
                if (!isPlaying) {
                    binding?.waveformView?.setPlayback(tapPos)
                    updateSeekRange(tapPos)
                }
                val waveformView = binding?.waveformView ?: return
                waveformView.invalidate()
            }
        }
    }

    /**
     * Waveform callback with the playhead's screen position. It moves the floating time label 20
     * dp to the right of that position, with the player's formatted time once the waveform shows a
     * timecode.
     */
    final override fun onPlaybackMarker(pos: Int) {
        val measuredWidth = binding?.waveformView?.measuredWidth ?: 0
        waveformWidth = measuredWidth

        var markerPos = pos
        if (markerPos >= 0) {
            markerPos += ScreenUtils.dpToPx(this, 20.0)
        }

        var timeStr: String = binding?.waveformView?.timecodeStr ?: ""
        if (timeStr.length > 0) {
            timeStr = DurationFormatter.format((playerController?.currentPosition() ?: 0).toLong())
        }

        binding?.timeDragView?.updatePlayPosition(markerPos, timeStr)

        // Returns without refreshing when nothing is animating: no scroll easing left, or a marker
        // nudge in progress, while paused and with no fling.
        if ((targetScrollOffset == scrollOffset || isDragging) && !isPlaying && scrollVelocity == 0) {
            return
        }

        refreshPlayback()
    }

    fun onWaveformDrawn() {
    }

    /**
     * Zooming changes the pixel scale, so the selection, bound and offset are read back from the
     * waveform and the paused playhead is recomputed from the player's time.
     */
    final override fun onZoomIn() {
        binding?.waveformView?.zoomIn()
        selectionStart = binding?.waveformView?.start ?: 0
        selectionEnd = binding?.waveformView?.end ?: 0
        totalFrames = binding?.waveformView?.samplesPerPixel ?: 0
        scrollOffset = binding?.waveformView?.offset ?: 0
        targetScrollOffset = scrollOffset
        if (!isPlaying) {
            val currentFrame: Int = binding?.waveformView?.millisecsToPixels(playerController?.currentPosition() ?: 0) ?: 0
            binding?.waveformView?.setPlayback(currentFrame)
        }
        refreshPlayback()
    }

    final override fun onZoomOut() {
        binding?.waveformView?.zoomOut()
        selectionStart = binding?.waveformView?.start ?: 0
        selectionEnd = binding?.waveformView?.end ?: 0
        totalFrames = binding?.waveformView?.samplesPerPixel ?: 0
        scrollOffset = binding?.waveformView?.offset ?: 0
        targetScrollOffset = scrollOffset
        if (!isPlaying) {
            val currentFrame: Int = binding?.waveformView?.millisecsToPixels(playerController?.currentPosition() ?: 0) ?: 0
            binding?.waveformView?.setPlayback(currentFrame)
        }
        refreshPlayback()
    }

    /**
     * Turns the selection into millisecond times, enforces a minimum result length, copies audio
     * metadata and shifts the time marks to match the result, then calls saveAndOpenResult.
     */
    fun buildCutBean() {
        cutterBean = CutterBean()
        var soundFileDuration = soundFile?.duration ?: -1L
        if (soundFileDuration < 0L) {
            val frame: Int = binding?.waveformView?.pixelsToMillisecs(totalFrames) ?: 0
            soundFileDuration = frame.toLong()
        }
        var startFrame: Int = binding?.waveformView?.pixelsToMillisecs(selectionStart) ?: 0
        var endFrame: Int = binding?.waveformView?.pixelsToMillisecs(selectionEnd) ?: 0

        try {
            // The times are reparsed from the visible texts, so the saved range matches what the
            // user reads; if parsing fails the pixel conversion above is kept.
            val textView: CharSequence? = binding?.timeAdjust?.startTimeText?.text
            startFrame = (parseTimeToSeconds(textView.toString()) * 1000).toInt()
        } catch (e2: Exception) {
            e2.printStackTrace()
        }

        try {
            // A selection that reaches the last pixel ends at the exact file duration.
            endFrame = if (selectionEnd >= totalFrames && soundFileDuration > 0L) {
                soundFileDuration.toInt()
            } else {
                val textView2: CharSequence? = binding?.timeAdjust?.endTimeText?.text
                (parseTimeToSeconds(textView2.toString()) * 1000).toInt()
            }
        } catch (e3: Exception) {
            e3.printStackTrace()
        }

        // The end is kept within 0 and the duration, and the start within 0 and the end.
        if (endFrame > soundFileDuration) endFrame = soundFileDuration.toInt()
        if (endFrame < 0) endFrame = 0
        if (startFrame > endFrame) startFrame = endFrame
        if (startFrame < 0) startFrame = 0

        // Keep at least 50 ms of audio in the result
        if (cutMode != 0) {
            // Trim mode keeps at least 50 ms: 1000 to 1020 ms grows to 1000 to 1050. If that
            // passes the file end, the start moves back instead, and if the start would go below 0
            // the whole file is used.
            if (endFrame - startFrame < 50) {
                val extra = 50 - endFrame + startFrame
                val endExpanded = endFrame + extra
                if (endExpanded <= soundFileDuration) {
                    endFrame = endExpanded
                } else {
                    startFrame -= extra
                    if (startFrame < 0) {
                        endFrame = soundFileDuration.toInt()
                        startFrame = 0
                    }
                }
            }
        } else {
            // Cut mode keeps at least 50 ms outside the removed range: with a 1000 ms file and a
            // cut from 10 to 990, 20 ms remain, so the start moves to 40 and 50 ms remain.
            val keptDuration = soundFileDuration - endFrame + startFrame
            if (keptDuration < 50L) {
                val extra = 50 - keptDuration
                val startExpanded = startFrame + extra
                if (startExpanded <= endFrame) {
                    startFrame = startExpanded.toInt()
                } else {
                    val endShrunk = endFrame - extra
                    if (endShrunk >= startFrame) {
                        endFrame = endShrunk.toInt()
                    } else {
                        startFrame = 0
                        endFrame = 0
                    }
                }
            }
        }

        // fadeIn records whether the file came from a share.
        cutterBean.fadeIn = fromShare
        cutterBean.sourcePath = filePath
        if (fileName.length == 0) {
            fileName = FileUtils.getFileName(filePath)
        }
        cutterBean.title = fileName
        cutterBean.startIndex = startFrame
        cutterBean.endIndex = endFrame
        cutterBean.startMs = soundFileDuration
        cutterBean.endMs = if (cutMode != 0) {
            ((endFrame - startFrame)).toLong()
        } else {
            (soundFileDuration - endFrame + startFrame) * 2
        }
        // channels stores cutMode; initData and saveAndOpenResult read it back.
        cutterBean.channels = cutMode

        val viewModel = viewModel
        val bean = cutterBean
        // A missing or unparseable sample rate falls back to 44100.
        bean.sampleRate = (viewModel.metadata?.get("AudioSampleRate") ?: "44100")
            .let {
                var sampleRate = 44100
                try {
                    sampleRate = Integer.parseInt(it)
                } catch (e2: NumberFormatException) {
                }
                sampleRate
            }

        // A missing or unparseable bitrate becomes 128000; a parsed value of 0 or less, or of a
        // million or more, is replaced by the text "128k".
        bean.bitrate = (viewModel.metadata?.get("AudioBitrate") ?: "128000")
            .let {
                var bitRate = 128_000
                try {
                    bitRate = Integer.parseInt(it)
                } catch (e2: NumberFormatException) {
                }

                if ((1..999999).contains(bitRate)) {
                    bitRate.toString()
                } else {
                    "128k"
                }
            }

        // The codec falls back to an empty string when the metadata has none.
        bean.codec = viewModel.metadata?.get("AudioCodec") ?: ""

        // The value depends only on the source extension: "m4a", in any case, gives "aac" and sets
        // fadeOut, anything else gives "mp3".
        bean.coverPath = if (bean.fadeIn) {
            if (bean.sourcePath.endsWith("m4a", true)) {
                bean.fadeOut = true
                "aac"
            } else {
                "mp3"
            }
        } else {
            if (bean.sourcePath.endsWith("m4a", true)) {
                bean.fadeOut = true
                "aac"
            } else {
                "mp3"
            }
        }

        val resultBean = cutterBean
        val resultViewModel = viewModel
        val marks = timeMarks
        val trimMode = cutMode
        val inputPath = filePath

        val newTimesArray: LongArray?
        if (marks != null && marks.isNotEmpty()) {
            val srcTimeMarkDetails: List<AudioSegment> =
                MergeCacheHelper.parse(App.injector.getRepository().readPreference(inputPath)).segments
            val shiftedDetails = ArrayList<AudioSegment>()
            val newTimes = ArrayList<Long>()

            // Move the marks so they keep pointing at the same audio in the result
            for (atMark in marks.asIterable()) {
                val next: Long? = if (trimMode == 1) {
                    if (startFrame.toLong() <= atMark && atMark <= endFrame) {
                        val shifted = TrackQueue.takeShifted(srcTimeMarkDetails, atMark, -startFrame)
                        if (shifted != null) {
                            shiftedDetails.add(shifted)
                        }
                        atMark - startFrame
                    } else {
                        null
                    }
                } else if (atMark <= startFrame) {
                    val shifted = TrackQueue.takeShifted(srcTimeMarkDetails, atMark, 0)
                    if (shifted != null) {
                        shiftedDetails.add(shifted)
                    }
                    atMark
                } else if (atMark >= endFrame) {
                    val shifted = TrackQueue.takeShifted(srcTimeMarkDetails, atMark, startFrame - endFrame)
                    if (shifted != null) {
                        shiftedDetails.add(shifted)
                    }
                    startFrame + atMark - endFrame
                } else {
                    null
                }

                if (next != null) {
                    newTimes.add(next)
                }
            }

            // The view model's title is replaced by the formatted shifted segments before
            // cutterBean.artist is read from it below.
            resultViewModel.title = MergeCacheHelper.formatSegments(shiftedDetails.size, shiftedDetails)

            newTimesArray = LongArray(newTimes.size)
            var index = 0
            for (time in newTimes) {
                newTimesArray[index] = time
                index++
            }
        } else {
            newTimesArray = null
        }
        resultBean.markers = newTimesArray

        cutterBean.album = recordTag
        cutterBean.artist = viewModel.title
        saveAndOpenResult()
    }

    /**
     * Routes clicks from the back button, the save text and the two mode tabs, whose ids are the
     * ones bound in createContentView; other clicks, such as those on the loading mask, do
     * nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            com.sylaren.soundrecord.voiceedit.R.id.by -> {
                if (showCancelDialog()) return
                finish()
            }
            com.sylaren.soundrecord.voiceedit.R.id.p7 -> buildCutBean()
            com.sylaren.soundrecord.voiceedit.R.id.tz -> setCutMode(true, false)
            com.sylaren.soundrecord.voiceedit.R.id.tx -> setCutMode(false, false)
        }
    }

    /**
     * Back behaves like the back button: it is swallowed while unsaved changes exist.
     */
    final override fun handleBackPress() {
        if (showCancelDialog()) return
        super.handleBackPress()
    }

    /**
     * False until onSoundLoaded has recorded a baseline; after that, any change to either
     * selection end or to the mode counts.
     */
    open fun hasUnsavedChanges(): Boolean {
        if (savedSelectionStart < 0 || savedSelectionEnd < 0) {
            return false
        }
        return savedSelectionStart != selectionStart || savedSelectionEnd != selectionEnd || savedCutMode != cutMode
    }

    /**
     * Stops every pending handler message, including the repeat chain, progressRunnable and marker
     * runnables. It then releases the ad, cancels this activity's lifecycle coroutines, frees the
     * player and its effect, and drops the sound file.
     */
    override fun onDestroy() {
        super.onDestroy()
        uiHandler.removeCallbacksAndMessages(null)
        val manager = AdManager.companion.getInstance()
        val banner = manager.firstInterstitialAd
        if (banner != null) {
            banner.suppressCallbacks = true
        }
        banner?.destroyAd()
        manager.firstInterstitialAd = null
        AdManager.companion.getInstance()
        binding?.bannerContainer?.removeAllViews()
        binding?.bannerContainer?.visibility = View.GONE
        if (!isLoaded) {
            Analytics.logEvent("CutterWave", "LoadCancel")
        }

        val scope = lifecycleScope
        // Throws if lifecycleScope has no Job in its context.
        val job = scope.coroutineContext[Job]
            ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $scope")
        job.cancel(null)

        val player = playerController
        // The audio effect is released first and its failure is only printed; the player is then
        // released and its listener removed before the controller is dropped.
        if (player != null) {
            val effect = player.audioEffect
            if (effect != null) {
                try {
                    effect.release()
                    player.audioEffect = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val audioPlayer = player.player
            audioPlayer.release()
            audioPlayer.listeners?.remove(player.playerListener)
            playerController = null
        }
        soundFile?.progressListener = null
        soundFile = null

        System.gc()
    }

    /**
     * Loads the first interstitial if none is held and resumes its view; onStop pauses it again.
     */
    override fun onStart() {
        super.onStart()
        val manager = AdManager.companion.getInstance()
        if (manager.firstInterstitialAd == null) {
            manager.loadFirstInterstitial(this, this)
        }
        manager.firstInterstitialAd?.adView?.resume()
    }

    override fun onStop() {
        super.onStop()
        AdManager.companion.getInstance().firstInterstitialAd?.adView?.pause()
    }

    /**
     * Starts with the middle 80% of the file selected: a 60 s file selects 6 s to 54 s, converted
     * to pixels.
     */
    open fun initSelectionRange() {
        val duration = soundFile?.duration ?: 0L
        selectionStart = binding?.waveformView?.secondsToPixels((duration / 1000.0) * 0.1) ?: 0
        selectionEnd = binding?.waveformView?.secondsToPixels((duration / 1000.0) * 0.9) ?: 0
        prevSelectionStart = selectionStart
        prevSelectionEnd = selectionEnd
    }

    /**
     * Converts a pixel position to the millisecond seek point and sets playbackEnd. The playable
     * range is the selection in trim mode and the whole file in cut mode, and a seek point outside
     * [start, playbackEnd) snaps to the range start.
     */
    fun updateSeekRange(position: Int) {
        seekPosition = binding?.waveformView?.pixelsToMillisecs(position) ?: 0

        var rangeStart = selectionStart
        var rangeEnd = selectionEnd
        if (cutMode == 0) {
            rangeEnd = totalFrames
            rangeStart = 0
        }
        val startMs: Int = binding?.waveformView?.pixelsToMillisecs(rangeStart) ?: 0
        playbackEnd = binding?.waveformView?.pixelsToMillisecs(rangeEnd) ?: 0

        val seekPos = seekPosition
        if (seekPos < startMs || seekPos >= playbackEnd) {
            seekPosition = startMs
        }
    }

    /**
     * Seeks to the start of the playable range. When paused, trim mode focuses the start marker;
     * cut mode, and also the case of playing in cut mode, scrolls that position to the centre.
     */
    fun refreshMarkersForMode() {
        var position = selectionStart
        if (cutMode == 0) {
            position = 0
        }
        val positionMs: Int = binding?.waveformView?.pixelsToMillisecs(position) ?: 0
        playerController?.seekTo(positionMs)
        if (isPlaying) {
            if (cutMode != 0) {
                return
            }
        } else {
            binding?.waveformView?.setPlayback(position)
            if (cutMode != 0) {
                onMarkerFocus(binding?.startMarker)
                return
            }
        }
        scrollTo(position - (waveformWidth / 2))
    }

    fun scrollToSelectionEnd() {
        scrollTo(selectionEnd - (waveformWidth / 2))
    }

    /**
     * Clamps a pixel position to 0..totalFrames: with totalFrames 500, -3 gives 0 and 620 gives
     * 500.
     */
    fun clampToRange(value: Int): Int {
        return when {
            value < 0 -> 0
            value <= totalFrames -> value
            else -> totalFrames
        }
    }

    /**
     * Runs one UI step. While playing it moves the playhead, skips the removed range in cut mode,
     * follows it with the scroll and pauses at playbackEnd. It then advances a fling or eases
     * toward the target offset, pushes the selection and offset into the waveform and lays out
     * both markers.
     */
    @Synchronized
    fun refreshPlayback() {
        if (isPlaying) {
            val currentMs: Int = playerController?.currentPosition() ?: 0
            val currentFrame: Int = binding?.waveformView?.millisecsToPixels(currentMs) ?: 0
            var playheadFrame = currentFrame

            // In cut mode the removed middle part is skipped while playing
            if (cutMode == 0 &&
                System.currentTimeMillis() - lastPlaybackUpdate >= 100L) {
                // The skip to selectionEnd is allowed at most once per 100 ms, so the player has
                // time to report the new position before another seek is made.
                val restartFrame = selectionStart + 1
                if (playheadFrame < selectionEnd && restartFrame <= playheadFrame) {
                    lastPlaybackUpdate = System.currentTimeMillis()
                    playheadFrame = selectionEnd
                    val restartMs: Int = binding?.waveformView?.pixelsToMillisecs(playheadFrame) ?: 0
                    playerController?.seekTo(restartMs)
                }
            }

            binding?.waveformView?.setPlayback(playheadFrame)
            // The playhead is followed while isScrolling is true or once 2.5 s have passed since
            // the last waveform drag.
            val safeToFollow = isScrolling || System.currentTimeMillis() - lastScrollTime >= 2500L
            if (safeToFollow) {
                clampScroll(playheadFrame - (waveformWidth / 2))
            }

            if (currentMs >= playbackEnd) {
                pausePlayback()
            }
        }

        if (!isScrolling) {
            // A fling moves by a thirtieth of the velocity per step and loses 80 each time: 1000
            // moves 33 pixels and becomes 920, and speeds within ±80 stop. Hitting either end
            // stops the fling.
            if (scrollVelocity != 0) {
                val moveDir = scrollVelocity / 30
                scrollVelocity = if (scrollVelocity > 80) {
                    scrollVelocity - 80
                } else if (scrollVelocity < -80) {
                    scrollVelocity + 80
                } else {
                    0
                }
                scrollOffset += moveDir

                val halfWidth = waveformWidth / 2
                if (scrollOffset + halfWidth > totalFrames) {
                    scrollOffset = totalFrames - halfWidth
                    scrollVelocity = 0
                }
                if (scrollOffset < 0) {
                    scrollOffset = 0
                    scrollVelocity = 0
                }
                targetScrollOffset = scrollOffset
            } else {
                // Easing moves a tenth of the remaining distance when it is over 10 pixels,
                // otherwise one pixel: 100 moves 10, 5 moves 1, -50 moves -5, 0 stays.
                val offsetDiff = targetScrollOffset - scrollOffset
                var offsetStep = 1
                if (offsetDiff > 10) {
                    offsetStep = offsetDiff / 10
                } else if (offsetDiff <= 0) {
                    offsetStep = if (offsetDiff >= -10) {
                        if (offsetDiff < 0) -1 else 0
                    } else {
                        offsetDiff / 10
                    }
                }
                scrollOffset += offsetStep
            }
        }

        binding?.waveformView?.let {
            it.start = selectionStart
            it.end = selectionEnd
            it.offset = scrollOffset
        }
        binding?.waveformView?.invalidate()

        // A marker scrolled fully past the left edge is hidden with alpha 0 and pinned at x 0;
        // when it comes back, a Show runnable is posted to restore it.
        var leftMarkerX = (selectionStart - scrollOffset) - startMarginPx
        if ((leftMarkerX + (binding?.startMarker?.width ?: 0)) < 0) {
            if (leftMarkerVisible) {
                binding?.startMarker?.alpha = 0.0f
                leftMarkerVisible = false
            }
            leftMarkerX = 0
        } else if (!leftMarkerVisible) {
            uiHandler.postDelayed(ShowStartMarkerRunnable(this), 0L)
        }

        // The end marker's x is the end position minus its width plus endMarginPx, and its y
        // places it at the bottom of the waveform minus its height and markerBottomMargin.
        var rightMarkerX = (selectionEnd - scrollOffset) - (binding?.endMarker?.width ?: 0) + endMarginPx
        if ((rightMarkerX + (binding?.endMarker?.width ?: 0)) < 0) {
            if (rightMarkerVisible) {
                binding?.endMarker?.alpha = 0.0f
                rightMarkerVisible = false
            }
            rightMarkerX = 0
        } else if (!rightMarkerVisible) {
            uiHandler.postDelayed(ShowEndMarkerRunnable(this), 0L)
        }

        // Both markers get wrap-content RelativeLayout params with negative right and bottom
        // margins equal to the start marker's size.
        val leftParams = RelativeLayout.LayoutParams(-2, -2)
        leftParams.setMargins(
            leftMarkerX,
            markerTopMargin,
            -(binding?.startMarker?.width ?: 0),
            -(binding?.startMarker?.height ?: 0)
        )
        binding?.startMarker?.layoutParams = leftParams

        val rightParams = RelativeLayout.LayoutParams(-2, -2)
        val rightMarkerY = ((binding?.waveformView?.measuredHeight ?: 0) - (binding?.endMarker?.height ?: 0)) - markerBottomMargin
        rightParams.setMargins(
            rightMarkerX,
            rightMarkerY,
            -(binding?.startMarker?.width ?: 0),
            -(binding?.startMarker?.height ?: 0)
        )
        binding?.endMarker?.layoutParams = rightParams
    }

    /**
     * Ignored while a finger is dragging. Otherwise the target is kept between 0 and totalFrames
     * minus half the width: with totalFrames 1000 and a width of 400, a target of 900 becomes 800.
     */
    fun clampScroll(targetOffset: Int) {
        if (!isScrolling) {
            targetScrollOffset = targetOffset
            val halfWidth = waveformWidth / 2
            if (targetScrollOffset + halfWidth > totalFrames) {
                targetScrollOffset = totalFrames - halfWidth
            }
            if (targetScrollOffset < 0) {
                targetScrollOffset = 0
            }
        }
    }

    /**
     * Sets the clamped target and runs one refresh step; the remaining distance is covered by
     * later refreshes.
     */
    fun scrollTo(targetOffset: Int) {
        clampScroll(targetOffset)
        refreshPlayback()
    }

    /**
     * MarkerView callback that nudges a marker left. Moving the start shifts the whole selection
     * by the distance the start really moved, so a start already at 0 leaves the end unchanged.
     * Moving an end that sits on the start drags both together.
     */
    final override fun moveLeft(markerView: MarkerView, selection: Int) {
        isDragging = true

        if (markerView == binding?.startMarker) {
            val oldStart = selectionStart
            selectionStart = clampToRange(oldStart - selection)
            selectionEnd = clampToRange(selectionEnd - (oldStart - selectionStart))
            scrollTo(selectionStart - (waveformWidth / 2))
        }

        if (markerView == binding?.endMarker) {
            selectionEnd = if (selectionEnd == selectionStart) {
                selectionStart = clampToRange(selectionStart - selection)
                selectionStart
            } else {
                clampToRange(selectionEnd - selection)
            }
            scrollToSelectionEnd()
        }
        refreshPlayback()
    }

    /**
     * Restores the range of a cut still being saved, converting its millisecond times to pixels,
     * and shows the saving view. It does nothing if that view is already visible or no cut is
     * running, so it applies at most once per screen.
     */
    fun applySavedSelection() {
        if (progressView?.visibility == View.VISIBLE) return
        if (!AudioCutter.getInstance().running) return

        val clipTaskItem = AudioCutter.getInstance().cutterBean ?: return
        val savedStartMs = clipTaskItem.startIndex
        val savedEndMs = clipTaskItem.endIndex

        val startFrame: Int = binding?.waveformView?.millisecsToPixels(savedStartMs) ?: 0
        val endFrame: Int = binding?.waveformView?.millisecsToPixels(savedEndMs) ?: 0

        selectionStart = startFrame
        selectionEnd = if (endFrame > totalFrames) totalFrames else endFrame
        if (startFrame > selectionEnd) {
            selectionStart = selectionEnd
        }

        binding?.timeAdjust?.startTimeText?.text = formatPositionTime(selectionStart, true, false)
        binding?.timeAdjust?.endTimeText?.text = formatPositionTime(selectionEnd, false, true)
        progressView?.visibility = View.VISIBLE
        binding?.loadingMask?.visibility = View.GONE
        binding?.placeholderView?.visibility = View.GONE
        refreshPlayback()
    }

    // Progress callback for decoding the waveform; loading always continues
    class LoadProgressListener : SoundFile.ProgressListener {
        override fun reportProgress(fractionComplete: Double): Boolean {
            return true
        }
    }

    /**
     * Entry point for opening the cutter from other screens.
     */
    class Launcher private constructor() {

        companion object {

            @JvmStatic
            fun start(context: Context, filePath: String?, timeMarks: LongArray?, tag: String?) {
                // While a cut is being saved, the result page for that job opens instead of a new
                // cutter.
                if (AudioCutter.getInstance().running) {
                    CutResultActivity.Launcher.start2(
                        context,
                        AudioCutter.getInstance().cutterBean
                    )
                    return
                }

                val intent = Intent(context, CutterActivity::class.java)
                intent.putExtra("FilePath", filePath)
                intent.putExtra("AsResultPage", false)
                intent.putExtra("TimeMarksData", timeMarks)
                intent.putExtra("RecordTag", tag)

                // Without an Activity context, the intent gets FLAG_ACTIVITY_NEW_TASK and is
                // passed to ShareUtils.sendPendingIntent instead of being started directly.
                if (context !is Activity) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    ShareUtils.sendPendingIntent(context, intent)
                    return
                }

                context.startActivity(intent)
            }
        }
    }
}
