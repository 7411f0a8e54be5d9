/*
 * Shows the progress and outcome of an audio trim, merge, volume or crop job run by the
 * AudioCutter singleton and CutterService, and lets the user share, open, play or cancel the
 * result. initData either attaches to a job the singleton is already running or builds output
 * paths from the intent's CutterBean, hands the singleton a copy and starts CutterService. The
 * activity registers itself in AudioCutter's listeners, so onCutStarted, onCutProgress,
 * onCutFinished and onCutReset drive the layout, while progressRunnable repaints mProgress every
 * 15 ms. The flags mFinished, mIsCancelled and mHasResult decide whether back opens the cancel
 * dialog, opens the file list or closes the page.
 */
package com.sylaren.soundrecord

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBindings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.cutter.AudioCutter
import com.sylaren.soundrecord.cutter.bean.CutterBean
import com.sylaren.soundrecord.cutter.bean.MergeBean
import com.sylaren.soundrecord.services.CutterService
import com.sylaren.soundrecord.voiceedit.R
import com.sylaren.soundrecord.widget.CutResultProgressView
import kotlin.jvm.internal.Ref
import unnamed.ActivityStackUtils
import unnamed.AdListener
import unnamed.BookmarkAdListener
import com.google.android.gms.ads.LoadAdError
import unnamed.AdManager
import unnamed.Analytics
import unnamed.BaseActivity
import unnamed.BillingManager
import unnamed.CancelCutThread
import unnamed.CancelWaitThread
import unnamed.ClickListenerWrapper
import unnamed.RoundedCornersTransform
import unnamed.CutResultBinding
import unnamed.CutterListener
import unnamed.CutResultViewModel
import unnamed.FileInfo
import unnamed.FileUtils
import com.bumptech.glide.Glide
import unnamed.AdState
import unnamed.PlayFileTask
import unnamed.ProgressBean
import unnamed.RateState
import unnamed.RecordAnalytics
import unnamed.RetrieveFileResult
import unnamed.ScreenUtils
import unnamed.ShareTarget
import unnamed.ShareUtils
import unnamed.StringUtils
import unnamed.SubscriptionManager
import unnamed.ThumbnailManager
import java.io.File
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import unnamed.Coroutines

/**
 * 剪切完成页
 */
class CutResultActivity : BaseActivity<CutResultViewModel>(), View.OnClickListener, CutterListener,
    AdListener {
    /**
     * Built in createContentView; every use goes through safe calls, so code that runs before the
     * binding exists does nothing to the views.
     */
    var mBinding: CutResultBinding? = null
    /**
     * Set in onAdLoaded once the shared banner view is placed here; onDestroy destroys that shared
     * banner only when this is true.
     */
    var mIsAdShowed = false
    /**
     * Describes the job. It is replaced by the singleton's bean when attaching to a running job,
     * and onCutFinished may overwrite its filePath with the real output path.
     */
    var mCutterBean: CutterBean? = null
    /**
     * True only after onCutFinished with code 0; back then opens the file list instead of closing
     * the page.
     */
    var mHasResult = false
    /**
     * Set while a cancel is under way; showCancelDialog refuses to open while it is true.
     */
    var mIsCancelled = false
    /**
     * Set once the job has ended or the source was lost; from then on showCancelDialog returns
     * false and back no longer offers cancelling.
     */
    var mFinished = false
    /**
     * Last percentage shown, 0 to 100; onCutProgress only lets it grow, and progressRunnable
     * paints whatever it holds.
     */
    var mProgress = 0
    /**
     * Created on the first showCancelDialog call and reused afterwards, so the listeners are
     * attached only once.
     */
    var cancelDialog: Dialog? = null

    companion object {
        const val NO_RESULT = 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        //保持屏幕常亮
        val flag = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        // The screen stays on while the job runs; onCutFinished clears the flag unless it returns
        // early with code 209.
        window.addFlags(flag)
        // Can be null when the page is opened without this extra; if no job is running either, the
        // page falls through to the lost-file error.
        mCutterBean = intent.getParcelableExtra("CutterBean")
        mBinding?.btnBack?.setOnClickListener(this)
        mBinding?.ivCover?.setOnClickListener(this)
        mBinding?.btnOpenWith?.setOnClickListener(this)
        mBinding?.btnShare?.setOnClickListener(this)
        // The check keeps the page from being registered twice; onDestroy removes it, since the
        // singleton's list would otherwise keep a reference to this activity.
        val listeners = AudioCutter.getInstance().listeners
        if (!listeners.contains(this)) {
            listeners.add(this)
        }
        //原生广告
        val adManager = AdManager.companion.getInstance()
        val application: Application = App.application
        // The banner is requested only for users without a purchase and only when the ad config is
        // present and enabled. The AdState is created once and stored in AdManager.bannerAd, so
        // later pages reuse the same loader.
        if (!BillingManager.holder.getInstance().hasPurchase) {
            val adConfig = adManager.adConfig
            if (adConfig != null && adConfig.enabled && adConfig.adsEnabled()) {
                if (adManager.bannerAd == null) {
                    val loader = AdState(application, "ca-app-pub-0000000000000000/0000000000")
                    adManager.bannerAd = loader
                    loader.shouldPreload = false
                    loader.showAfterLoad = true
                    loader.tag = "CutResultTag"
                }
                val ad = adManager.bannerAd
                ad?.listener = BookmarkAdListener(this)
                ad?.load(false)
            }
        }
        val audioCutter = AudioCutter.getInstance()
        // A running cutter means the page was reopened during a job, so the singleton's bean takes
        // precedence over the one in the intent.
        val isCutterExit = audioCutter.running
        var errorTag: String? = null
        var lostFile = false
        if (isCutterExit) {
            //cutter存在
            val cutterBean = audioCutter.cutterBean
            mCutterBean = cutterBean
            val inputPath = cutterBean?.sourcePath
            if (!inputPath.isNullOrEmpty()) {
                // When the cutter is busy, the page marks itself cancelled, starts
                // CancelWaitThread and shows the idle layout. Otherwise it makes the progress area
                // visible and replays the cutter's current progress bean.
                if (audioCutter.busy) {
                    mIsCancelled = true
                    CancelWaitThread(this).start()
                    showIdleState()
                    errorTag = "CancelRunning"
                } else {
                    mBinding?.llProgress?.visibility = View.VISIBLE
                    onCutProgress(audioCutter.progressBean)
                }
            } else {
                // A running cutter whose bean has no source path is treated like a missing file.
                lostFile = true
            }
        } else if (mCutterBean != null) {
            //cutter不存在
            val cutterBean = mCutterBean!!
            // The bean's channels value serves as the operation type. 2 merges its inputs, 1 and 3
            // write one output, and any other value crops using two working files.
            audioCutter.operationType = cutterBean.channels
            // This timestamp identifies the job; the cancel dialog adds it to the cutter's
            // ignoredIds.
            cutterBean.trackId = System.currentTimeMillis()
            var outputReady = true
            val isMerge = cutterBean.channels == 2
            if (isMerge) {
                val rootFilePath = FileUtils.getDefaultRecordDir()
                val filesCount = (cutterBean as MergeBean).inputPaths.size
                // The merged name is input count + "Merged" + yyMMdd_HHmmss + ".mp3"; for example
                // 3 inputs give "3Merged" followed by the time stamp. With zero inputs the count
                // is dropped.
                val outputFileName = String.format(
                    "%s%s%s.mp3",
                    if (filesCount == 0) "" else filesCount,
                    "Merged",
                    SimpleDateFormat("yyMMdd_HHmmss").format(Date())
                )
                cutterBean.title = outputFileName
                cutterBean.filePath = rootFilePath + File.separatorChar + outputFileName
            } else {
                var inputPath = cutterBean.sourcePath
                val fileName = cutterBean.title
                val format = cutterBean.coverPath
                if (inputPath.isNotEmpty()) {
                    val rootDirectory = FileUtils.getDefaultRecordDir()
                    // An empty source path is left empty. A source already under the default
                    // record dir becomes that dir plus the bean's title. Any other source keeps
                    // its base name, with .m4a when coverPath is "aac" and .mp3 otherwise.
                    if (inputPath.startsWith(rootDirectory)) {
                        inputPath = rootDirectory + File.separatorChar + fileName
                    } else {
                        // sourceName keeps its leading separator, so "/x/song.wav" yields
                        // "/song.wav" and then "/song.mp3", which goes to
                        // StringUtils.creatFileString together with the record dir. A name without
                        // a dot is replaced by "/" + title before the split.
                        val sourceName = inputPath.substring(inputPath.lastIndexOf(File.separatorChar), inputPath.length)
                        val splitList =
                            (if (!sourceName.contains(".")) "/$fileName" else sourceName).split(".")
                        val outputSuffix = if ("aac" == format) ".m4a" else ".mp3"
                        inputPath =
                            StringUtils.creatFileString(rootDirectory, splitList[0] + outputSuffix)
                    }
                }
                // Output paths come from buildUniqueOutputPath with a prefix per type: "Trim" for
                // 1, none for 3, and "Crop" otherwise. A thrown exception is only printed and
                // leaves filePath as it was.
                try {
                    when (cutterBean.channels) {
                        1 -> {
                            cutterBean.filePath =
                                AudioCutter.buildUniqueOutputPath(inputPath, "Trim" + cutterBean.title, cutterBean)
                        }

                        3 -> {
                            cutterBean.filePath =
                                AudioCutter.buildUniqueOutputPath(inputPath, "" + cutterBean.title, cutterBean)
                        }

                        else -> {
                            // A crop also gets two working paths beside the input, both built from
                            // one timestamp: <time><suffix> and <time>1<suffix>. The suffix is
                            // whatever FileUtils.getSuffix returns for the chosen output path.
                            val nowTime = System.currentTimeMillis().toString()
                            cutterBean.filePath =
                                AudioCutter.buildUniqueOutputPath(inputPath, "Crop" + cutterBean.title, cutterBean)
                            val extensionName = FileUtils.getSuffix(cutterBean.filePath)
                            cutterBean.tempPath = AudioCutter.buildUniqueCropPath(inputPath, "$nowTime$extensionName")
                            cutterBean.outputPath = AudioCutter.buildUniqueCropPath(inputPath, "${nowTime}1$extensionName")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // An empty output path is reported to Crashlytics as a FileNotFoundException
                // carrying the input path, and the service is then not started.
                if (cutterBean.filePath.isNullOrEmpty()) {
                    val crash = FileNotFoundException(inputPath)
                    try {
                        FirebaseCrashlytics.getInstance().recordException(crash)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    outputReady = false
                }
            }
            if (outputReady) {
                // The singleton receives cutterBean.copy() rather than this activity's bean, and
                // its start and end times are reset to 0 before the service starts.
                audioCutter.cutterBean = cutterBean.copy()
                audioCutter.startTimeMillis = 0L
                audioCutter.endTimeMillis = 0L
                val isMergeNotTag = cutterBean.channels != 2
                // Only single-source jobs get the source thumbnail copied to the output path; a
                // merge has several inputs and no single sourcePath to copy from.
                if (isMergeNotTag) {
                    val thumbnailManager = ThumbnailManager.getInstance()
                    val current = audioCutter.cutterBean
                    thumbnailManager.copyThumbnail(current?.sourcePath ?: "", current?.filePath ?: "")
                }
                // The service is started with the singleton's bean in the extra
                // "CurrentCutterBean", not with mCutterBean.
                ShareUtils.startServiceCompat(
                    App.application,
                    Intent(App.application, CutterService::class.java)
                        .putExtra("CurrentCutterBean", audioCutter.cutterBean),
                )
            }
        } else {
            lostFile = true
        }
        // A lost file marks the page finished, so back closes it without the cancel dialog, and
        // the page shows the message for error code 250.
        if (lostFile) {
            mFinished = true
            AudioCutter.getInstance()
            showError(AudioCutter.getErrorMessage(250))
            errorTag = "LostFile"
        }
        // At most one analytics event per page open, recording either CancelRunning or LostFile.
        if (errorTag != null) {
            Analytics.baseRecord("CutterResultError", errorTag)
        }
        // Starts the repaint loop; it reschedules itself until the activity is finishing.
        mBinding?.progressView?.post(progressRunnable)
        //设置封面
        ThumbnailManager.getInstance()
        //根据源地址获取本地缓存封面地址
        val thumb = ThumbnailManager.getStoredPath(mCutterBean?.sourcePath ?: "")
        if (thumb.isNotEmpty()) {
            val request = Glide.with(this).load(thumb)
            request.transform(RoundedCornersTransform(this, 6))
            request.error(R.drawable.h3)
            request.into(mBinding?.ivCover)
        }
    }

    /**
     * 显示取消保存弹窗
     */
    fun showCancelDialog(): Boolean {
        // Returns true when the back action was consumed, which covers the dialog shown, already
        // showing, or skipped because the activity is finishing. Returns false when the caller
        // should go on with its own handling. Once the job has finished or is being cancelled,
        // nothing is shown.
        if (mFinished) {
            return false
        }
        if (mIsCancelled || isFinishing) {
            return false
        }
        Analytics.baseRecord("PV", "CutterCancelDialog")
        if (cancelDialog != null) {
            if (cancelDialog!!.isShowing) {
                return true
            }
        }
        if (cancelDialog == null) {
            val listener = View.OnClickListener { v ->
                when (v?.id) {
                    // Confirming cancel logs a per-operation event only while
                    // RecordAnalytics.recordReady is false, using the same type mapping as in
                    // initData.
                    R.id.vb -> {
                        //取消保存
                        mIsCancelled = true
                        var tag: String?
                        if (!RecordAnalytics.recordReady) {
                            val audioCutter = AudioCutter.getInstance()
                            when (audioCutter.operationType) {
                                1 -> {
                                    tag = "TrimAudio"
                                }

                                2 -> {
                                    tag = "MergeAudio"
                                }

                                3 -> {
                                    tag = "EditVolume"
                                }

                                else -> {
                                    tag = "CutAudio"
                                }
                            }
                            Analytics.baseRecord(tag, "ClickCancelSave")
                        }

                        Analytics.baseRecord("CutterCancelDialog", "Confirm")
                        //取消剪切
                        val audioCutter = AudioCutter.getInstance()
                        // A bean with no trackId (-1) skips cancelling the cutter. Otherwise the
                        // id goes to ignoredIds, busy is set, CancelCutThread runs, and every
                        // listener, this page included, gets onCutStarted so it switches to the
                        // idle layout.
                        val taskBuildTime = mCutterBean?.trackId ?: -1L
                        if (taskBuildTime >= 0L) {
                            audioCutter.ignoredIds.add(taskBuildTime)
                            audioCutter.busy = true
                            CancelCutThread(audioCutter).start()
                            for (resultListener in audioCutter.listeners) {
                                resultListener.onCutStarted(audioCutter.cutterBean?.filePath ?: "")
                            }
                        }
                        // CancelWaitThread starts whether or not the cutter was told to cancel.
                        CancelWaitThread(this@CutResultActivity).start()
                    }

                    R.id.m3 -> {
                        //继续编辑
                        Analytics.baseRecord("CutterCancelDialog", "Cancel")
                        mIsCancelled = false
                    }
                }
            }
            if (isFinishing) {
                cancelDialog = null
                return true
            }
            val inflate = LayoutInflater.from(this).inflate(R.layout.b9, null) ?: return true
            val dialog = Dialog(this)
            // Feature 1 is Window.FEATURE_NO_TITLE, and ColorDrawable(0) is fully transparent, so
            // only the inflated layout is visible.
            dialog.requestWindowFeature(1)
            dialog.setContentView(inflate)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            // If show() throws, no dialog is cached, so the next call builds a new one; true is
            // still returned so back is treated as handled.
            try {
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
                cancelDialog = null
                return true
            }
            val tvConfirm = inflate.findViewById<View>(R.id.vb) as TextView
            val tvCancel = dialog.findViewById<View>(R.id.m3) as TextView
            val saveListener = ClickListenerWrapper(listener, dialog)
            tvConfirm.setOnClickListener(saveListener)
            tvCancel.setOnClickListener(saveListener)
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent)
                val params = window.attributes
                // Gravity 17 is Gravity.CENTER. The width is 80% of the screen width, for example
                // 1080 px gives 864 px.
                params.gravity = 17
                params.width = (ScreenUtils.getScreenWidth(this) * 0.8).toInt()
                dialog.window!!.attributes = params
            }
            cancelDialog = dialog
        } else {
            // A cached dialog that was dismissed is shown again with its existing listeners.
            cancelDialog!!.show()
        }
        return true
    }

    override fun onAdLoaded(adView: View?) {
        if (isFinishing) {
            return
        }
        Analytics.baseRecord("CutResultNativeAd", "Show")
        //设置广告
        val parent: ViewParent? = adView?.parent
        if (parent is ViewGroup) {
            parent.removeAllViews()
        }
        mBinding?.adContainer?.removeAllViews()
        mBinding?.adContainer?.addView(adView)
        mBinding?.adContainer?.visibility = View.VISIBLE

        // Once the view is in use, the shared loader is marked as not loading and its cached ad is
        // cleared.
        val nativeAd = AdManager.companion.getInstance().bannerAd
        if (nativeAd != null) {
            nativeAd.isLoading = false
            nativeAd.loadedAd = null
        }
        mIsAdShowed = true
    }

    override fun onClick(v: View?) {
        var tag: String?
        when (v?.id) {
            // Back button: the cancel dialog comes first, then the file list if a result exists,
            // and otherwise the page closes. Only the dialog case reaches the analytics call
            // below, logged as CancelBtn.
            R.id.by -> {
                //后退键
                if (showCancelDialog()) {
                    tag = "CancelBtn"
                } else if (mHasResult) {
                    val viewModel = viewModel
                    CutResultViewModel.openFileList(this, mCutterBean?.filePath)
                    return
                } else {
                    finish()
                    return
                }
            }

            R.id.qf -> {
                //分享
                FileUtils.getSuffix(mCutterBean?.filePath ?: "")
                ShareUtils.shareAudioFile(this, mCutterBean?.filePath, FileUtils.getExtension(mCutterBean?.filePath ?: ""))
                tag = "Share"
            }

            R.id.mg -> {
                //Open With
                val extension = FileUtils.getSuffix(mCutterBean?.filePath ?: "")
                ShareUtils.openAudioFile(this, mCutterBean?.filePath, extension)
                tag = "OpenWith"
            }

            // Cover click plays the output. Without a saved record id (-1), PlayFileTask runs on
            // the IO dispatcher with an IntRef holding the id. Otherwise MainActivity opens with
            // that id and this page finishes.
            R.id.el -> {
                //播放
                val viewModel = viewModel
                val filePath = mCutterBean?.filePath
                val trackId = Ref.IntRef()
                val cutTrack = AudioCutter.getInstance().savedRecord
                val id = cutTrack?.id ?: -1
                trackId.element = id
                if (id < 0) {
                    Coroutines.launch(
                        Coroutines.viewModelScope(viewModel),
                        Dispatchers.IO,
                        PlayFileTask(filePath, trackId, this, null),
                        2
                    )
                } else {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("ShowSelectedPageDefault", 1)
                    intent.putExtra("LaunchFrom", 2)
                    intent.putExtra("ClickWaveProcessingBean", id)
                    startActivity(intent)
                    finish()
                }
                tag = "Play"
            }

            else -> {
                return
            }
        }
        // Every branch that reaches this line has assigned tag; unknown view ids return earlier.
        Analytics.baseRecord("CutterResultPage", tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 两个时间戳都超过一分钟时才展示插屏广告
        val subscriptionManager = SubscriptionManager.getInstance()
        // For example, a subscription prompt shown 30 s ago gives 30000 < 60000, so the
        // interstitial is skipped.
        if (System.currentTimeMillis() - subscriptionManager.lastShowTime < 60000L) {
            super.onCreate(savedInstanceState)
            return
        }

        val rateState = RateState.get()
        if (System.currentTimeMillis() - rateState.lastShowTime < 60000L) {
            super.onCreate(savedInstanceState)
            return
        }
        // The interstitial is requested before super.onCreate; when it is dismissed, CleanupTask
        // resets its loader and shows the rating prompt.
        AdManager.companion.getInstance().showEditInterstitial(this, CleanupTask())
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops cutter callbacks from reaching a destroyed page. The shared banner
        // always loses its listener, but it is destroyed only if this page displayed it.
        AudioCutter.getInstance().listeners.remove(this)
        val adManager = AdManager.companion.getInstance()
        adManager.bannerAd?.listener = null
        if (mIsAdShowed) {
            val nativeAd = AdManager.companion.getInstance().bannerAd
            nativeAd?.listener = null
            nativeAd?.destroyed = true
            nativeAd?.destroy()
        }
    }

    override fun onAdFailed(hx: LoadAdError?) {

    }

    override fun loadData() {

    }

    override fun onResume() {
        super.onResume()
        Analytics.baseRecord("PV", "CutResultPage")

    }

    override fun handleBackPress() {
        val handled: Boolean
        // Same order as the back button: the cancel dialog first, then the file list after a
        // result. Only with no result and nothing to cancel does the default back handling run.
        if (showCancelDialog()) {
            Analytics.baseRecord("CutterResultPage", "CancelBtn")
            handled = true
        } else if (!mHasResult) {
            handled = false
        } else {
            val viewModel = viewModel
            CutResultViewModel.openFileList(this, mCutterBean?.filePath)
            handled = true
        }
        if (handled) {
            return
        }
        super.handleBackPress()
    }

    override fun createContentView(): View {
        val rootView = layoutInflater.inflate(R.layout.a5, null, false)
        // 逐个查找布局中必需的 View，缺失时抛出异常并给出缺失的 ID
        var id = R.id.b7
        run {
            val adContainer = ViewBindings.findChildViewById<CardView>(rootView, id) ?: return@run
            id = R.id.by
            val btnBack = ViewBindings.findChildViewById<ImageButton>(rootView, id) ?: return@run
            id = R.id.el
            val ivCover = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
            id = R.id.fm
            val divider1 = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
            id = R.id.fn
            val divider2 = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
            id = R.id.gx
            val tvInfo = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            id = R.id.h5
            val tvName = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            id = R.id.mg
            val btnOpenWith = ViewBindings.findChildViewById<ImageButton>(rootView, id) ?: return@run
            id = R.id.mh
            ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
            id = R.id.mi
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            id = R.id.p_
            val llProgress = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
            id = R.id.pa
            val progressView = ViewBindings.findChildViewById<CutResultProgressView>(rootView, id) ?: return@run
            id = R.id.pc
            val tvProgress = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            id = R.id.qf
            val btnShare = ViewBindings.findChildViewById<ImageButton>(rootView, id) ?: return@run
            id = R.id.qg
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            id = R.id.qh
            ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
            id = R.id.qj
            val rlActions = ViewBindings.findChildViewById<RelativeLayout>(rootView, id) ?: return@run
            id = R.id.qk
            ViewBindings.findChildViewById<HorizontalScrollView>(rootView, id) ?: return@run
            id = R.id.tk
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            id = R.id.tl
            ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
            // The root must be a ConstraintLayout or this cast throws; the binding keeps only the
            // views the activity uses.
            val root = rootView as ConstraintLayout
            mBinding = CutResultBinding(
                root,
                adContainer,
                btnBack,
                ivCover,
                divider1,
                divider2,
                tvInfo,
                tvName,
                btnOpenWith,
                llProgress,
                progressView,
                tvProgress,
                btnShare,
                rlActions
            )
            return root
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }

    override fun getLayoutId(): Int {
        // Same layout that createContentView inflates.
        return R.layout.a5
    }

    fun onUpdate() {

    }

    override fun initViews() {
        val viewModel = viewModel
        val fileInfoLive = viewModel.fileInfo
        // Refills name and info each time the view model's fileInfo changes; a file with size S
        // and duration D shows "S | D". Null values fall back to 0 and 00:00.
        val observer = Observer<FileInfo?> { fileInfo ->
            mBinding?.tvName?.text = fileInfo?.name ?: ""
            mBinding?.tvInfo?.text = "${fileInfo?.size ?: 0} | ${fileInfo?.duration ?: "00:00"}"
        }
        fileInfoLive.observe(this, observer)
    }

    /**
     * Paints mProgress on the progress view's handler every 15 ms, independent of how often
     * progress callbacks arrive, and stops rescheduling once the activity is finishing.
     */
    val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            if (this@CutResultActivity.isFinishing) {
                return
            }
            mBinding?.progressView?.setProgress(mProgress)
            mBinding?.progressView?.postDelayed(this, 15L)
        }
    }

    /**
     * Hides the result views and shows the progress area with its bar and the c5 text. Used when a
     * job starts, while a cancel runs, and when a job ends with code 209.
     */
    fun showIdleState() {
        mBinding?.ivCover?.visibility = View.GONE
        mBinding?.tvName?.visibility = View.GONE
        mBinding?.tvInfo?.visibility = View.GONE
        mBinding?.divider1?.visibility = View.GONE
        mBinding?.divider2?.visibility = View.GONE
        mBinding?.rlActions?.visibility = View.GONE
        mBinding?.llProgress?.visibility = View.VISIBLE
        mBinding?.progressView?.visibility = View.VISIBLE
        mBinding?.tvProgress?.visibility = View.VISIBLE
        mBinding?.tvProgress?.setText(R.string.c5)
    }

    /**
     * Same layout as the idle state but with the bar hidden and msg shown as the progress text.
     */
    fun showError(msg: String?) {
        mBinding?.ivCover?.visibility = View.GONE
        mBinding?.tvName?.visibility = View.GONE
        mBinding?.tvInfo?.visibility = View.GONE
        mBinding?.divider1?.visibility = View.GONE
        mBinding?.divider2?.visibility = View.GONE
        mBinding?.rlActions?.visibility = View.GONE
        mBinding?.llProgress?.visibility = View.VISIBLE
        mBinding?.progressView?.visibility = View.GONE
        mBinding?.tvProgress?.visibility = View.VISIBLE
        mBinding?.tvProgress?.text = msg
    }

    override fun bindEvents() {

    }

    override fun onCutStarted(cutFile: String) {
        // Animates the switch to the idle layout over 200 ms; llProgress must exist, or the cast
        // to ViewGroup throws.
        TransitionManager.beginDelayedTransition(
            mBinding?.llProgress as ViewGroup,
            AutoTransition().setInterpolator(AccelerateDecelerateInterpolator()).setDuration(200)
        )
        showIdleState()
    }

    override fun onCutProgress(progressBean: ProgressBean?) {
        // Without a bean, current defaults to 1 and total to current. A total of 0 or less leaves
        // the progress unchanged.
        val start = progressBean?.current ?: 1L
        val duration = progressBean?.total ?: start
        if (duration <= 0L) {
            return
        }
        // 百分比进度，不低于初始进度且不回退
        var percent = Math.min(100L, start * 100 / duration)
        // For example, current 30 of total 120 gives 25. With retryCount 40 the value is raised to
        // 40, and if mProgress is already 50 the update is dropped.
        if (percent < AudioCutter.getInstance().retryCount) {
            percent = AudioCutter.getInstance().retryCount.toLong()
        }
        if (percent < mProgress) {
            return
        }
        mProgress = percent.toInt()
    }

    override fun onCutFinished(progressBean: ProgressBean?, isResult: Boolean, code: Int) {
        // progressBean must not be null. A non-empty output path that differs from the bean's
        // replaces filePath, and the cover is reloaded from the source's cached thumbnail.
        val outputFile = progressBean!!.path
        if (!TextUtils.isEmpty(outputFile ?: "") && outputFile != mCutterBean?.filePath) {
            mCutterBean?.filePath = progressBean.path
            ThumbnailManager.getInstance()
            val defaultValue: String = mCutterBean?.sourcePath ?: ""
            val thumb = ThumbnailManager.getStoredPath(defaultValue)
            if (thumb.isNotEmpty()) {
                val request = Glide.with(this).load(thumb)
                request.transform(RoundedCornersTransform(this, 6))
                request.error(R.drawable.h3)
                request.into(mBinding?.ivCover)
            }
        }
        // Any open cancel dialog closes, and the page counts as finished, so back no longer offers
        // cancelling.
        cancelDialog?.dismiss()
        mIsCancelled = false
        mFinished = true
        mBinding?.btnBack?.setImageDrawable(resources.getDrawable(R.drawable.eb))
        // Code 209 keeps the idle layout and the screen-on flag and stops here, before the list
        // refresh.
        if (mIsCancelled || code == 209) {
            showIdleState()
            return
        }
        //取消屏幕常亮
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Posts true to the app-wide refreshList for every code other than 209, success or error.
        val recordings = App.eventViewModel.refreshList
        recordings.value = true
        // Code 0 is success: CutterActivity is closed, the result views replace the progress area,
        // and RetrieveFileResult runs on IO for the new file. Any other code shows AudioCutter's
        // message for that code.
        if (code == 0) {
            ActivityStackUtils.getInstance()
            ActivityStackUtils.finishActivity(CutterActivity::class.java)
            mBinding?.ivCover?.visibility = View.VISIBLE
            mBinding?.tvName?.visibility = View.VISIBLE
            mBinding?.tvInfo?.visibility = View.VISIBLE
            mBinding?.divider1?.visibility = View.VISIBLE
            mBinding?.divider2?.visibility = View.VISIBLE
            mBinding?.rlActions?.visibility = View.VISIBLE
            mBinding?.llProgress?.visibility = View.GONE
            val viewModel = viewModel
            val resultFile = mCutterBean?.filePath
            if (!resultFile.isNullOrEmpty()) {
                val retrieveFileResult = RetrieveFileResult(resultFile, viewModel, null)
                Coroutines.launch(
                    Coroutines.viewModelScope(viewModel),
                    Dispatchers.IO,
                    retrieveFileResult,
                    2
                )
            }
            mHasResult = true
        } else {
            AudioCutter.getInstance()
            val errorCodeString = AudioCutter.getErrorMessage(code)
            showError(errorCodeString ?: "")
        }
    }

    override fun onCutReset(deleteProgressBean: ProgressBean?) {
        // Returns the page to a fresh in-progress state: the bar is at 0, the text is kl, and the
        // back icon changes from the eb drawable set at finish to gt.
        mIsCancelled = false
        mBinding?.llProgress?.visibility = View.VISIBLE
        mBinding?.progressView?.visibility = View.VISIBLE
        mBinding?.tvProgress?.visibility = View.VISIBLE
        mBinding?.tvProgress?.setText(R.string.kl)
        mBinding?.progressView?.setProgress(0)
        mBinding?.btnBack?.setImageDrawable(resources.getDrawable(R.drawable.gt))
    }

    object Launcher {
        /**
         * Keeps a single result page, since an existing one is finished before the new one starts.
         * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK, and the intent then goes through
         * ShareUtils.sendPendingIntent.
         */
        fun start2(context: Context, bean: CutterBean?) {
            ActivityStackUtils.getInstance()
            if (ActivityStackUtils.isActivityExist(CutResultActivity::class.java)) {
                ActivityStackUtils.getInstance()
                ActivityStackUtils.finishActivity(CutResultActivity::class.java)
            }
            val intent = Intent(context, CutResultActivity::class.java)
            intent.putExtra("CutterBean", bean)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                ShareUtils.sendPendingIntent(context, intent)
            } else {
                context.startActivity(intent)
            }
        }
    }

    init {
        arrayListOf(
            ShareTarget("com.google.android.youtube"),
            ShareTarget("com.ss.android.ugc.trill"),
            ShareTarget("com.facebook.katana"),
            ShareTarget("com.twitter.android"),
            ShareTarget("com.whatsapp"),
            ShareTarget("")
        )
    }
}
