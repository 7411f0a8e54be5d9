/*
 * Builds the settings screen of a sound recorder and keeps each row in step with RecordSettings,
 * RecordStorage, the backup manager and billing state. onCreateView finds every row into a
 * SettingsBinding, initView subscribes to setting, storage and backup events, and restoreArguments
 * fills the rows from the current settings and then attaches the click and check listeners. Row
 * clicks open pickers, system screens or other activities, each logging an analytics event.
 * Check-box changes write straight to RecordSettings and Checks2 and may send an action to
 * RecordService. Results come back through onActivityResult for the storage folder and
 * onRequestPermissionsResult for the call-pause permission, and onResume re-checks permissions and
 * refreshes the tips and backup rows.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.DocumentsContract
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.app.NotificationManagerCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings

import com.sylaren.soundrecord.AudioSourceActivity
import com.sylaren.soundrecord.GoogleDriveActivity
import com.sylaren.soundrecord.IAPActivity
import com.sylaren.soundrecord.IAPSuccessActivity
import com.sylaren.soundrecord.WebviewActivity
import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.player.PlaybackService
import com.sylaren.soundrecord.receiver.NetWorkReceiver
import com.sylaren.soundrecord.recorder.RecordService
import com.sylaren.soundrecord.recorder.RecordSettings
import com.sylaren.soundrecord.recorder.AudioRecorder
import com.sylaren.soundrecord.voiceedit.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The fragment is the click listener for every row and the check-change listener for every box,
 * and it receives purchase changes as an AdCallback that restoreArguments registers with
 * BillingManager and onDestroyView removes.
 */
class SettingsFragment : BaseViewModelFragment<SettingsViewModel>(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, AdCallback {

    /**
     * Created on the first storage-row click from the host activity and kept afterwards;
     * onActivityResult uses it to take permission on the chosen folder and save its URI, and does
     * nothing while it is still null.
     */
    var storagePicker: StoragePathSaver? = null

    /**
     * Holds the views found in onCreateView; every later access goes through a safe call, so calls
     * made before the view exists change nothing.
     */
    private var binding: SettingsBinding? = null

    companion object {
        /**
         * Request code used when the folder picker is launched and matched again in
         * onActivityResult; both places must use this same value.
         */
        const val REQUEST_OPEN_AUDIO_TREE = 370

        /**
         * Request code for the phone-state permission request made from the call-pause box and
         * handled in onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_GRANT = 106
    }

    /**
     * Scoped to the host activity, so a true written to storagePathChanged here reaches anything
     * else that observes the same MainViewModel.
     */
    private val settingsViewModel: MainViewModel by activityViewModels()

    /**
     * Each option array below is read once on first use; the lazy delegate stores a null result as
     * well, so an access before the fragment is attached leaves that array null for the fragment's
     * life.
     */
    private val audioQualityOptions: Array<String>? by lazy {
        val context = context
        if (context != null) {
            context.resources?.getStringArray(R.array.g)
        } else {
            null
        }
    }

    /**
     * The audio-source labels come from one of two arrays chosen by whether the device runs
     * Android Q or later; restoreArguments indexes this array by the ordinal of the matching
     * AudioSourceTypes entry.
     */
    private val channelOptions: Array<String>? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context?.resources?.getStringArray(R.array.c)
        } else {
            context?.resources?.getStringArray(R.array.d)
        }
    }

    private val recordFormatOptions: Array<String>? by lazy {
        val context = context
        if (context != null) {
            context.resources?.getStringArray(R.array.f)
        } else {
            null
        }
    }

    private val sampleRateOptions: Array<String>? by lazy {
        val context = context
        if (context != null) {
            context.resources?.getStringArray(R.array.h)
        } else {
            null
        }
    }

    private val bitrateOptions: Array<String>? by lazy {
        val context = context
        if (context != null) {
            context.resources?.getStringArray(R.array.e)
        } else {
            null
        }
    }

    /**
     * Unlike the other arrays this one uses requireContext, so a first access while detached
     * throws instead of yielding null.
     */
    private val fileNameFormatOptions: Array<String>? by lazy {
        QualityPickerDialog.SampleNames.create(requireContext())
    }

    /**
     * restoreArguments indexes this array directly with RecordSettings.languageIndex, and the
     * language dialog shows it shifted down by one behind a system-default entry.
     */
    private val languageOptions: Array<String>? by lazy {
        val context = context
        if (context != null) {
            context.resources?.getStringArray(R.array.a)
        } else {
            null
        }
    }

    /**
     * Returns the same layout that onCreateView inflates itself.
     */
    override fun getLayoutId(): Int {
        return R.layout.bw
    }

    override fun onPurchaseResult(requestID: String, result: Boolean) {
    }

    /**
     * Inflates the layout and gathers its views into a SettingsBinding instead of using a
     * generated binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, so the caller attaches the returned view; the root
        // must be a ScrollView because it is cast to one below.
        val view = inflater.inflate(R.layout.bw, container, false)

        // Looks up a child view the layout must contain, failing with its resource name
        fun <T : View> findRequired(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )

        // Lookups whose result is dropped still run, so a layout missing any of these ids fails
        // here with its resource name rather than later.
        findRequired<TextView>(view, R.id.bn)
        val allowAskCheck = findRequired<AppCompatCheckBox>(view, R.id.bo)
        findRequired<TextView>(view, R.id.bp)
        val audioSourceText = findRequired<TextView>(view, R.id.bs)
        val audioSourceRow = findRequired<LinearLayout>(view, R.id.bt)
        val backupText = findRequired<TextView>(view, R.id.c0)
        val backupRow = findRequired<LinearLayout>(view, R.id.c1)
        val bitrateText = findRequired<TextView>(view, R.id.cx)
        val bitrateRow = findRequired<LinearLayout>(view, R.id.cy)
        val echoCancelHint = findRequired<View>(view, R.id.fs)
        val echoCancelCheck = findRequired<AppCompatCheckBox>(view, R.id.ft)
        findRequired<TextView>(view, R.id.fu)
        val tipsView = findRequired<View>(view, R.id.g9)
        // These four views are searched inside the tips container, not the whole layout, so their
        // ids only need to exist under it.
        val batteryRow = findRequired<ConstraintLayout>(tipsView, R.id.g3)
        val batteryIcon = findRequired<ImageView>(tipsView, R.id.g4)
        findRequired<TextView>(tipsView, R.id.g5)
        val notifyRow = findRequired<ConstraintLayout>(tipsView, R.id.g6)
        val notifyIcon = findRequired<ImageView>(tipsView, R.id.g7)
        findRequired<TextView>(tipsView, R.id.g8)
        // Groups the notification and battery rows with their icons; updateOptimizationVisibility
        // hides or shows them and restoreArguments points their clicks at onClick.
        val rateBlock = OptimizationTipsBinding(batteryRow, batteryIcon, notifyRow, notifyIcon)
        val lineText = findRequired<TextView>(view, R.id.ge)
        val backgroundView = findRequired<ConstraintLayout>(view, R.id.gf)
        val titleText = findRequired<TextView>(view, R.id.gg)
        findRequired<TextView>(view, R.id.gs)
        val feedbackRow = findRequired<LinearLayout>(view, R.id.gt)
        val fileNameRow = findRequired<LinearLayout>(view, R.id.h1)
        val fileNameText = findRequired<TextView>(view, R.id.h2)
        val storageRow = findRequired<LinearLayout>(view, R.id.h7)
        val storagePathText = findRequired<TextView>(view, R.id.h8)
        val recordFormatText = findRequired<TextView>(view, R.id.hg)
        findRequired<TextView>(view, R.id.hs)
        val gainHint = findRequired<View>(view, R.id.ht)
        val gainCheck = findRequired<AppCompatCheckBox>(view, R.id.hu)
        findRequired<TextView>(view, R.id.hv)
        // Its top margin is set by updateOptimizationVisibility, which needs its parent to be a
        // LinearLayout.
        val marginView = findRequired<TextView>(view, R.id.hw)
        findRequired<TextView>(view, R.id.ix)
        findRequired<RelativeLayout>(view, R.id.iy)
        val keepScreenCheck = findRequired<AppCompatCheckBox>(view, R.id.iz)
        findRequired<TextView>(view, R.id.j0)
        val languageText = findRequired<TextView>(view, R.id.j2)
        val languageRow = findRequired<LinearLayout>(view, R.id.j3)
        val noiseHint = findRequired<View>(view, R.id.m4)
        val noiseCheck = findRequired<AppCompatCheckBox>(view, R.id.m5)
        findRequired<TextView>(view, R.id.m6)
        findRequired<TextView>(view, R.id.mv)
        val pauseCallCheck = findRequired<AppCompatCheckBox>(view, R.id.mw)
        findRequired<TextView>(view, R.id.mx)
        val policyRow = findRequired<LinearLayout>(view, R.id.n9)
        val rateUsRow = findRequired<LinearLayout>(view, R.id.o2)
        val audioQualityText = findRequired<TextView>(view, R.id.o8)
        val audioQualityRow = findRequired<LinearLayout>(view, R.id.o9)
        findRequired<TextView>(view, R.id.oa)
        val stereoCheck = findRequired<AppCompatCheckBox>(view, R.id.ob)
        findRequired<TextView>(view, R.id.oc)
        val recordFormatRow = findRequired<LinearLayout>(view, R.id.og)
        val sampleRateText = findRequired<TextView>(view, R.id.p0)
        val sampleRateRow = findRequired<LinearLayout>(view, R.id.p1)
        val shareRow = findRequired<LinearLayout>(view, R.id.qc)
        val shareText = findRequired<TextView>(view, R.id.qd)
        val footerLayout = findRequired<LinearLayout>(view, R.id.ug)
        val versionText = findRequired<TextView>(view, R.id.uh)

        // Arguments are positional, so their order must follow SettingsBinding's constructor
        // exactly; a swap between two views of the same type would compile and then update the
        // wrong row.
        binding = SettingsBinding(
            view as ScrollView, allowAskCheck, audioSourceText, audioSourceRow, backupText,
            backupRow, bitrateText, bitrateRow, echoCancelHint, echoCancelCheck,
            rateBlock, lineText, backgroundView, titleText, feedbackRow,
            fileNameRow, fileNameText, storageRow, storagePathText,
            recordFormatText, gainHint, gainCheck, marginView, keepScreenCheck,
            languageText, languageRow, noiseHint, noiseCheck, pauseCallCheck,
            policyRow, rateUsRow, audioQualityText, audioQualityRow,
            stereoCheck, recordFormatRow, sampleRateText, sampleRateRow,
            shareRow, shareText, footerLayout, versionText
        )
        return view
    }

    /**
     * Subscribes to the shared event sources; the settingsChanged observer and the event listeners
     * are tied to viewLifecycleOwner and stop when the view is destroyed.
     */
    override fun initView() {
        // Each event is a pair of a row code and, for most codes, the new label to show; null
        // events are skipped.
        App.eventViewModel.settingsChanged.observe(viewLifecycleOwner) { event ->
            if (event != null) {
                // Codes 1, 2 and 5 only copy the label into one row; 3 and 4 also recompute the
                // quality row, and 6 sets the quality label and then rebuilds the sample-rate and
                // bitrate labels from the saved settings.
                when ((event.first as Number).toInt()) {
                    1 -> {
                        binding?.audioSourceText?.let { tv ->
                            tv.text = event.second as CharSequence?
                        }
                    }
                    2 -> {
                        binding?.recordFormatText?.let { tv ->
                            tv.text = event.second as CharSequence?
                        }
                    }
                    // A new sample rate changes the derived quality tier, so the quality text is
                    // worked out again from the saved rate and bitrate, not from the event.
                    3 -> {
                        binding?.sampleRateText?.let { tv ->
                            tv.text = event.second as CharSequence?
                        }
                        binding?.audioQualityText?.let { tv ->
                            context?.let { context ->
                                val sampleRate = RecordSettings.getInstance().getSampleRate()
                                val bitrate = RecordSettings.getInstance().getBitrate()
                                // The first tier whose two floors are both met wins, tried from
                                // the highest: 48000 Hz with 256000 bps misses tier 1 on both
                                // counts and meets tier 2, while 96000 Hz with 160000 bps falls
                                // through to tier 3 because its bitrate is too low for the upper
                                // tiers.
                                val qualityType =
                                    if (sampleRate >= 96000 && bitrate >= 320_000) 1 else if (sampleRate >= 44000 && bitrate >= 192_000) 2 else if (sampleRate >= 22000 && bitrate >= 128_000) 3 else 4
                                tv.text = context.getString(AudioQuality.nameRes(qualityType))
                            } ?: run {
                                tv.text = ""
                            }
                        }
                    }
                    4 -> {
                        binding?.bitrateText?.let { tv ->
                            tv.text = event.second as CharSequence?
                        }
                        binding?.audioQualityText?.let { tv ->
                            context?.let { context ->
                                val sampleRate = RecordSettings.getInstance().getSampleRate()
                                val bitrate = RecordSettings.getInstance().getBitrate()
                                val qualityType =
                                    if (sampleRate >= 96000 && bitrate >= 320_000) 1 else if (sampleRate >= 44000 && bitrate >= 192_000) 2 else if (sampleRate >= 22000 && bitrate >= 128_000) 3 else 4
                                tv.text = context.getString(AudioQuality.nameRes(qualityType))
                            } ?: run {
                                tv.text = ""
                            }
                        }
                    }
                    5 -> {
                        binding?.fileNameText?.let { tv ->
                            tv.text = event.second as CharSequence?
                        }
                    }
                    // Code 6 carries only the quality label, so the rate and bitrate rows are
                    // looked up again by matching the saved values against the code tables.
                    6 -> {
                        binding?.audioQualityText?.let { tv ->
                            tv.text = event.second as CharSequence?
                        }
                        binding?.sampleRateText?.let { tv ->
                            var sampleRate = ""
                            // The label stays empty when no entry matches the saved rate, which
                            // blanks the row rather than keeping the old text.
                            for (s in SampleRateCodes.values()) {
                                if (SampleRateCodes.sampleRate(s) == RecordSettings.getInstance().getSampleRate()) {
                                    sampleRate =
                                        App.application.getString(SampleRateCodes.labelRes(s))
                                    break
                                }
                            }
                            tv.text = sampleRate
                        }
                        binding?.bitrateText?.let { tv ->
                            var bitrate = ""
                            for (s in BitrateCodes.values()) {
                                if (BitrateCodes.bitrate(s) == RecordSettings.getInstance().getBitrate()) {
                                    bitrate =
                                        App.application.getString(BitrateCodes.labelRes(s))
                                    break
                                }
                            }
                            tv.text = bitrate
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        // Resets the ask box from RecordSettings whenever a ShowDialogEvent arrives on
        // allowAskChanged, so a change made elsewhere shows up here.
        App.eventViewModel.let { component ->
            component.allowAskChanged.addListener(viewLifecycleOwner, object : EventListener {
                override fun onEvent(event: Event<*>) {
                    if (event is ShowDialogEvent) {
                        binding?.allowAskCheck?.isChecked =
                            RecordSettings.getInstance().allowAsk()
                    }
                }
            })
        }

        // Every backup source below only triggers updateBackupDescription, which reads all of the
        // state again itself; the value carried by the update is used only to skip nulls.
        BackupManager.provider.getInstance().let { s ->
            s.runningState.observe(this) { data ->
                if (data != null) {
                    updateBackupDescription()
                }
            }
            s.pendingCountLiveData.observe(this) { data ->
                if (data != null) {
                    updateBackupDescription()
                }
            }
            // Unlike the two observers above, which use the fragment as owner, this one is tied to
            // the view lifecycle.
            s.stateLiveData.observe(viewLifecycleOwner) { data ->
                if (data != null) {
                    updateBackupDescription()
                }
            }
            // The limiter event refreshes the row only while the host activity is still alive.
            s.limiterC.addListener(viewLifecycleOwner, object : EventListener {
                override fun onEvent(event: Event<*>) {
                    if (event is ShowDialogEvent && isActivityAlive()) {
                        updateBackupDescription()
                    }
                }
            })
        }

        // On a successful storage change the path row is refreshed and the activity-scoped view
        // model is told the path changed.
        App.eventViewModel.let { component ->
            component.storageChanged.addListener(viewLifecycleOwner, object : EventListener {
                override fun onEvent(event: Event<*>) {
                    // Failed changes and other event types are ignored, leaving the shown path as
                    // it was.
                    if (event !is ShowDialogEvent || !event.isSuccessful()) {
                        return
                    }

                    // The bare hostActivity read has no effect on the text; the path always comes
                    // from RecordStorage's current path.
                    binding?.storagePathText?.let { tv ->
                        hostActivity
                        tv.text = RecordStorage.getInstance().currentPath().path as CharSequence?
                    }

                    settingsViewModel.storagePathChanged.value = true
                }
            })
        }
    }

    /**
     * Fills every row from the saved settings, then attaches the listeners; the check boxes get
     * their states before onCheckedChanged is connected, so restoring them records nothing.
     */
    override fun restoreArguments(bundle: Bundle?) {
        binding?.let {
            // Finds the first of the AudioSourceTypes entries whose mapped source equals the saved
            // one and uses its ordinal as the label index; with no match or no labels the text is
            // empty.
            val audioSourceText = channelOptions.let { options ->
                if (!options.isNullOrEmpty()) {
                    val audioSource = RecordSettings.getInstance().audioSource
                    AudioSourceTypes.values(6).firstOrNull { type ->
                        AudioSourceMapper.mapToSource(type) == audioSource
                    }?.let { type -> options[AudioSourceTypes.ordinal(type)] } ?: ""
                } else {
                    ""
                }
            }
            // An empty result leaves whatever text the layout already had instead of blanking the
            // row.
            if (audioSourceText.isNotEmpty()) {
                it.audioSourceText.text = audioSourceText
            }

            // Picks the first label that ends with the saved format's extension suffix, compared
            // ignoring case.
            val recordFormatText = recordFormatOptions.let { options ->
                if (!options.isNullOrEmpty()) {
                    val format = RecordSettings.getInstance().getFormat()
                    // Because firstOrNull is used, the earliest label in the array wins when
                    // several share the same ending.
                    options.firstOrNull { option ->
                        option.endsWith(format.extensionSuffix, true)
                    } ?: ""
                } else {
                    ""
                }
            }
            if (recordFormatText.isNotEmpty()) {
                it.recordFormatText.text = recordFormatText
            }

            // The saved rate must equal a table entry exactly; a value not in SampleRateCodes
            // leaves the row text unchanged.
            val sampleRateText = sampleRateOptions.let { options ->
                if (!options.isNullOrEmpty()) {
                    val sampleRate = RecordSettings.getInstance().getSampleRate()
                    SampleRateCodes.values().firstOrNull { code ->
                        SampleRateCodes.sampleRate(code) == sampleRate
                    }?.let { code -> options[SampleRateCodes.index(code)] } ?: ""
                } else {
                    ""
                }
            }
            if (sampleRateText.isNotEmpty()) {
                it.sampleRateText.text = sampleRateText
            }

            val bitrateText = bitrateOptions.let { options ->
                if (!options.isNullOrEmpty()) {
                    val bitrate = RecordSettings.getInstance().getBitrate()
                    BitrateCodes.values().firstOrNull { code ->
                        BitrateCodes.bitrate(code) == bitrate
                    }?.let { code -> options[BitrateCodes.index(code)] } ?: ""
                } else {
                    ""
                }
            }
            if (bitrateText.isNotEmpty()) {
                it.bitrateText.text = bitrateText
            }

            // Uses the same tiers as initView; this text is always set, so it is blanked when the
            // fragment has no context.
            val qualityType = context?.let { context ->
                val sampleRate = RecordSettings.getInstance().getSampleRate()
                val bitrate = RecordSettings.getInstance().getBitrate()
                val qualityType =
                    if (sampleRate >= 96000 && bitrate >= 320_000) 1 else if (sampleRate >= 44000 && bitrate >= 192_000) 2 else if (sampleRate >= 22000 && bitrate >= 128_000) 3 else 4
                context.getString(AudioQuality.nameRes(qualityType))
            } ?: ""

            it.audioQualityText.text = qualityType

            // The saved folder name is matched against FileNameFormat.formatOf of each
            // AudioSourceTypes entry, and the matching entry's FileNameFormat index selects the
            // label.
            val fileNameText = fileNameFormatOptions.let { options ->
                if (!options.isNullOrEmpty()) {
                    val folderName = RecordSettings.getInstance().getFolderName()
                    AudioSourceTypes.values(6).firstOrNull { type ->
                        FileNameFormat.formatOf(type) == folderName
                    }?.let { type -> options[FileNameFormat.indexOf(type)] } ?: ""
                } else {
                    ""
                }
            }
            if (fileNameText.isNotEmpty()) {
                it.fileNameText.text = fileNameText
            }

            // The path shown is RecordStorage's current path; the hostActivity read beforehand has
            // no effect on it.
            hostActivity
            val storagePathText = RecordStorage.getInstance().currentPath().path as CharSequence?
            it.storagePathText.text = storagePathText
            updateThemeColors()
            updateOptimizationVisibility()

            // Each check box mirrors its stored flag; the listeners are not attached yet, so these
            // assignments call nothing.
            val allowAskState = RecordSettings.getInstance().allowAsk()
            it.allowAskCheck.isChecked = allowAskState
            // The box shows on only when the setting is on and PermissionHelper reports the
            // permission held, so a missing permission displays as off even if the setting says
            // on.
            val pauseOnCallState =
                RecordSettings.getInstance().pauseOnCall() && PermissionHelper.hasNotificationPermission(context)
            it.pauseCallCheck.isChecked = pauseOnCallState
            val keepScreenState = RecordSettings.getInstance().keepScreenOn()
            it.keepScreenCheck.isChecked = keepScreenState
            // Stereo is shown checked exactly when the saved channel count is 2; any other value
            // shows mono.
            val stereoState =
                RecordSettings.getInstance().getMaxCount() == 2
            it.stereoCheck.isChecked = stereoState
            // Passing false refreshes the three audio-effect boxes and hints without logging
            // analytics events.
            updateGainSetting(false)
            updateNoiseSuppressionSetting(false)
            updateEchoCancelSetting(false)

            // A negative index shows the default-language string; otherwise the index selects from
            // languageOptions.
            val languageIdx = RecordSettings.getInstance().languageIndex()
            val languageText = if (languageIdx < 0) {
                context?.getString(R.string.l4)
            } else {
                languageOptions!![languageIdx]
            }
            it.languageText.text = languageText

            // The version row formats a fixed string into its resource.
            val versionPlaceHolder = "1.2.7.1"
            val versionText = getString(R.string.l9, versionPlaceHolder)
            it.versionText.text = versionText

            val appName = requireContext().getString(R.string.ae)
            val shareText = getString(R.string.lc, appName)
            it.shareText.text = shareText

            // Both the row and the icon of each tip call onClick, which handles the paired ids in
            // one branch.
            it.rateBlock.let { block ->
                block.notifyRow.setOnClickListener(this)
                block.notifyIcon.setOnClickListener(this)
                block.batteryRow.setOnClickListener(this)
                block.batteryIcon.setOnClickListener(this)
            }
            it.backgroundView.setOnClickListener(this)
            it.backupRow.setOnClickListener(this)
            it.audioQualityRow.setOnClickListener(this)
            it.audioSourceRow.setOnClickListener(this)
            it.recordFormatRow.setOnClickListener(this)
            it.fileNameRow.setOnClickListener(this)
            it.storageRow.setOnClickListener(this)
            it.sampleRateRow.setOnClickListener(this)
            it.bitrateRow.setOnClickListener(this)
            it.languageRow.setOnClickListener(this)
            it.shareRow.setOnClickListener(this)
            it.feedbackRow.setOnClickListener(this)
            it.rateUsRow.setOnClickListener(this)
            it.policyRow.setOnClickListener(this)

            // The isPressed checks in onCheckedChanged also keep later code-driven changes, such
            // as the one in onRequestPermissionsResult, from being saved back.
            it.allowAskCheck.setOnCheckedChangeListener(this)
            it.stereoCheck.setOnCheckedChangeListener(this)
            it.pauseCallCheck.setOnCheckedChangeListener(this)
            it.keepScreenCheck.setOnCheckedChangeListener(this)
            it.gainCheck.setOnCheckedChangeListener(this)
            it.noiseCheck.setOnCheckedChangeListener(this)
            it.echoCancelCheck.setOnCheckedChangeListener(this)

            // Registered here and removed in onDestroyView, so purchase changes recolor the header
            // only while the view exists.
            BillingManager.holder.getInstance().addListener(this)
        }
    }

    /**
     * Reads the saved echo-cancel mode: mode 3 checks the box and mode 1 shows the hint, while any
     * other mode leaves the box clear and the hint gone.
     */
    fun updateEchoCancelSetting(from: Boolean) {
        val echoCancelState =
            RecordSettings.getInstance().currentEchoCancelMode()
        binding?.echoCancelCheck?.isChecked =
            echoCancelState == 3
        binding?.echoCancelHint?.visibility =
            if (echoCancelState == 1) View.VISIBLE else View.GONE

        // from is true only when the user toggled the box, and the logged name follows the box
        // state just set from the saved mode.
        if (from) {
            Analytics.logEvent(
                "ClickSettingsPage",
                if (binding?.echoCancelCheck?.isChecked == true) "EchoCancelEnable" else "EchoCancelDisable"
            )
        }
    }

    /**
     * Same rule as the echo-cancel case applied to the gain mode: checked on 3, hint on 1.
     */
    fun updateGainSetting(from: Boolean) {
        val gainState =
            RecordSettings.getInstance().currentGainMode()
        binding?.gainCheck?.isChecked = gainState == 3
        binding?.gainHint?.visibility =
            if (gainState == 1) View.VISIBLE else View.GONE

        if (from) {
            Analytics.logEvent(
                "ClickSettingsPage",
                if (binding?.gainCheck?.isChecked == true) "GainEnable" else "GainDisable"
            )
        }
    }

    /**
     * Same rule again for noise suppression: checked on 3, hint on 1, and a log only when from is
     * true.
     */
    fun updateNoiseSuppressionSetting(from: Boolean) {
        val noiseSuppressionState =
            RecordSettings.getInstance().currentNoiseSuppressionMode()
        binding?.noiseCheck?.isChecked =
            noiseSuppressionState == 3
        binding?.noiseHint?.visibility =
            if (noiseSuppressionState == 1) View.VISIBLE else View.GONE

        if (from) {
            Analytics.logEvent(
                "ClickSettingsPage",
                if (binding?.noiseCheck?.isChecked == true) "NoiseSuppressionEnable" else "NoiseSuppressionDisable"
            )
        }
    }

    /**
     * Shows each tip row only when it applies and hides the whole tips block when neither does,
     * then sets the gap above marginView to match.
     */
    fun updateOptimizationVisibility() {
        val context = context
        // With no context the notification tip is treated as not needed.
        val needNotify =
            if (context != null) !NotificationManagerCompat.from(context).areNotificationsEnabled() else false
        binding?.rateBlock?.notifyRow?.visibility =
            if (needNotify) View.VISIBLE else View.GONE
        val needBattery =
            !ShareUtils.isIgnoringBatteryOptimizations(this.context)
        binding?.rateBlock?.batteryRow?.visibility =
            if (needBattery) View.VISIBLE else View.GONE
        // Stays 0 only when the binding or the tips container is missing, in which case the margin
        // is set to 0.
        var bottomViewHeightPx = 0
        binding?.let {
            val title =
                it.root.findViewById<View>(R.id.g9)
            if (title != null) {
                // With no tip shown the gap is 26 dp, otherwise 10 dp, converted to pixels for the
                // device density.
                if (!needNotify && !needBattery) {
                    title.visibility = View.GONE
                    bottomViewHeightPx = ScreenUtils.dpToPx(this.context, 26.0)
                } else {
                    title.visibility = View.VISIBLE
                    bottomViewHeightPx = ScreenUtils.dpToPx(this.context, 10.0)
                }
            }
        }

        // The layout params are assigned back so the view requests a new layout with the changed
        // margin.
        binding?.marginView?.let {
            val layoutParams = it.layoutParams
            if (layoutParams != null) {
                (layoutParams as LinearLayout.LayoutParams).topMargin = bottomViewHeightPx
                binding?.marginView?.layoutParams = layoutParams
            }
        }
    }

    /**
     * Picks a pair of a highlight flag and a status text through an ordered chain of checks; the
     * first matching state wins, and the flag picks the text color at the end.
     */
    fun updateBackupDescription() {
        val autoBackup =
            BackupManager.provider.getInstance()
        // Disabled backup or no signed-in Drive session is the only state that shows
        // unhighlighted, in color b1.
        val description = if (autoBackup.backupDisabled || GoogleDriveSession.getInstance().isSignedIn().not()) {
            Pair(
                false,
                App.application.getString(R.string.bi)
            )
        } else if (NetWorkReceiver.NetworkState.isConnected().not()) {
            // No connection at all shows the bb message.
            Pair(
                true,
                App.application.getString(R.string.bb)
            )
        } else if (NetWorkReceiver.lastNetworkType != 3 && autoBackup.wifiMode.let {
                // A negative wifiMode is stored back through GoogleDriveSession.saveCounterB(0)
                // and then compared as 0.
                if (it < 0) {
                    GoogleDriveSession.saveCounterB(0)
                    0
                } else {
                    it
                }
            } == 0) {
            // When the last network type is not 3 and wifiMode is 0, the same bb text is shown as
            // for no connection.
            Pair(
                true,
                App.application.getString(R.string.bb)
            )
        } else if (autoBackup.errorEvent.value != null) {
            // Any recorded error value takes precedence over upload progress.
            Pair(
                true,
                App.application.getString(R.string.ba)
            )
        } else if (autoBackup.isUploadFinished().not()) {
            // The progress text shows the items uploaded in this run and the total, which defaults to 0,
            // followed by " ...".
            Pair(
                true,
                App.application.getString(
                    R.string.ax,
                    autoBackup.pendingBackupRetryList.size.toString(),
                    (autoBackup.pendingCountLiveData.value ?: 0).toString()
                ) + " ..."
            )
        } else if (autoBackup.finishedEvent.value == false) {
            // Only an explicit false counts here; a null finishedEvent value falls through to the
            // last-backup text.
            Pair(
                true,
                App.application.getString(R.string.bc)
            )
        } else {
            // The last backup time is loaded lazily: a negative cached value is replaced from the
            // default SharedPreferences, where a missing entry gives 0.
            autoBackup.let { autoBackup_ ->
                if (autoBackup_.lastBackupTime < 0L) {
                    autoBackup_.lastBackupTime = PreferenceManager.getDefaultSharedPreferences(App.application)
                        .getLong("Jmn010rOi3", 0L)
                }
                // A positive time is formatted as month-day and hour:minute in the device locale;
                // 0 gives an empty string and moves on to the session-key text.
                if (autoBackup_.lastBackupTime > 0L) {
                    SimpleDateFormat(
                        "MM-dd HH:mm",
                        Locale.getDefault()
                    ).format(Date(autoBackup_.lastBackupTime))
                } else {
                    ""
                }
            }.let {
                if (it.isNotEmpty()) {
                    Pair(true, App.application.getString(R.string.ir, it))
                } else {
                    // With no backup time, the text falls back to the session key, loaded once
                    // from preferences when still null, and to an empty string if that is null
                    // too.
                    Pair(
                        true,
                        autoBackup.let { autoBackup_ ->
                            if (autoBackup_.sessionKey == null) {
                                autoBackup_.sessionKey =
                                    PreferenceManager.getDefaultSharedPreferences(App.application)
                                        .getString("Jmn010rOi2", "")
                            }
                            autoBackup_.sessionKey
                        } ?: ""
                    )
                }
            }
        }

        // The text is always replaced and its color set from the flag, b4 for highlighted states
        // and b1 otherwise.
        binding?.backupText?.text = description.second
        if (description.first) {
            binding?.backupText?.setTextColor(resources.getColor(R.color.b4))
        } else {
            binding?.backupText?.setTextColor(resources.getColor(R.color.b1))
        }
    }

    /**
     * Switches the header title, subtitle and background between the purchased and not-purchased
     * looks; called on restore and from onPurchaseStateChanged.
     */
    fun updateThemeColors() {
        val billing = BillingManager.holder.getInstance()
        // Uses requireContext, so it throws if a purchase change arrives while the fragment is
        // detached.
        if (billing.hasPurchase) {
            binding?.titleText?.setTextColor(requireContext().resources.getColor(R.color.bc))
            binding?.lineText?.setTextColor(requireContext().resources.getColor(R.color.bc))
            binding?.lineText?.text = getString(R.string.m8)
            binding?.backgroundView?.background = requireContext().resources.getDrawable(R.drawable.cx)
        } else {
            binding?.titleText?.setTextColor(requireContext().resources.getColor(R.color.h8))
            binding?.lineText?.setTextColor(requireContext().resources.getColor(R.color.h8))
            binding?.lineText?.text = getString(R.string.dd)
            binding?.backgroundView?.background = requireContext().resources.getDrawable(R.drawable.cw)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Matches the addListener call in restoreArguments so billing no longer holds this
        // fragment after its view is gone.
        BillingManager.holder.getInstance().removeListener(this)
    }

    override fun setupListeners() {
    }

    /**
     * Handles the folder picker result: takes persistent access to the chosen tree, saves it, and
     * then refreshes the path row and its stored copy.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Works only when storagePicker exists, the result is OK, a URI came back and its activity
        // is still running; otherwise it returns without saving.
        fun getContentPath(uri: Uri?) {
            storagePicker?.let {
                val activity = it.activity
                if (resultCode != Activity.RESULT_OK || uri == null || activity == null || activity.isFinishing) {
                    return
                }

                val contentResolver = activity.contentResolver

                // Asks to keep read and write access across restarts; if the provider refuses with
                // a SecurityException the URI is still saved, only without that persisted grant.
                try {
                    contentResolver.takePersistableUriPermission(
                        uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    it.saveStoragePath(uri)
                } catch (e: SecurityException) {
                    it.saveStoragePath(uri)
                }
            }
        }

        when (requestCode) {
            // folder chosen for saving recordings
            SettingsFragment.REQUEST_OPEN_AUDIO_TREE -> {
                getContentPath(data?.data)

                // Every step below runs only for an OK result, even though the path saving above
                // has already returned on any other result.
                if (resultCode == Activity.RESULT_OK) {
                    // The stored paths are reloaded and the custom name cleared before the current
                    // path is read, so the path below reflects the newly saved folder.
                    FolderAccessManager.getInstance().folderStore.reloadStoragePaths()
                    hostActivity
                    val storage = RecordStorage.getInstance()
                    storage.customName = ""
                    val saveInDefPath = storage.currentPath()
                    binding?.storagePathText?.let { tv ->
                        hostActivity
                        tv.text = RecordStorage.getInstance().currentPath().path as CharSequence?
                    }
                    // The text just shown is what gets stored under displayed_custom_storage_path;
                    // a null or empty text is stored as an empty string.
                    val newPath = binding?.storagePathText?.text?.toString()
                    val prefs =
                        PreferenceManager.getDefaultSharedPreferences(
                            App.application
                        ).edit()
                    prefs.putString(
                        "displayed_custom_storage_path",
                        if (!TextUtils.isEmpty(newPath)) newPath else ""
                    )
                    prefs.apply()
                    settingsViewModel.storagePathChanged.value = true
                    // Only a non-empty path is logged, with the path itself as the event detail.
                    if (newPath != null && newPath.isNotEmpty()) {
                        Analytics.logEvent("StoragePath", newPath)
                    }

                    // The path object was taken before the text update, and a toast warns when
                    // that location does not exist.
                    if (saveInDefPath.exists().not()) {
                        ToastUtils.show(context, R.string.dz)
                    }
                }
            }
        }
    }

    /**
     * Finishes the call-pause flow started from onCheckedChanged; other request codes are ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_CODE_GRANT -> {
                // The result is stored whether granted or refused, so a refusal also turns the
                // saved setting off.
                val recordPauseOnCall =
                    PermissionHelper.isAllGranted(grantResults)
                val recordSettings = RecordSettings.getInstance()
                recordSettings.pauseOnCallLoaded = true
                recordSettings.pauseOnCallEnabled = recordPauseOnCall
                Checks2.put(recordPauseOnCall, "x86xos0js27")
                if (PermissionHelper.isAllGranted(grantResults)) {
                    // With the permission granted, a running or paused recording is sent the
                    // PauseForCall action; in any other state nothing is sent.
                    if (RecordSettings.getInstance().recordState().value == AudioRecorder.RecordState.RECORDING) {
                        RecordService.dispatchAction(
                            App.application,
                            "com.sylaren.soundrecord.RecordService.PauseForCall"
                        )
                    } else if (RecordSettings.getInstance().recordState().value == AudioRecorder.RecordState.PAUSE) {
                        RecordService.dispatchAction(
                            App.application,
                            "com.sylaren.soundrecord.RecordService.PauseForCall"
                        )
                    }

                    Analytics.logEvent("ClickSettingsPage", "PauseForCallOn")
                } else {
                    // A refusal unchecks the box from code; the isPressed guard keeps that from
                    // being handled as a user change.
                    binding?.pauseCallCheck?.isChecked = false

                    val permission =
                        PermissionHelper.phoneStatePermissions[0]
                    // Checked against the first phone-state permission only and passed to
                    // PermissionConfirmListener, which receives this fragment as well.
                    val shouldShowRequestPermissionRationale =
                        shouldShowRequestPermissionRationale(permission)
                    val confirmDialog = ConfirmDialog(requireContext())
                    val listener = PermissionConfirmListener(
                        shouldShowRequestPermissionRationale,
                        this@SettingsFragment
                    )
                    confirmDialog.listener = listener
                    confirmDialog.show()
                }
            }
            else -> {
            }
        }
    }

    override fun loadData() {
    }

    /**
     * Each branch handles one row or icon id; the tip icons share branches with their rows.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Subscribers open the success screen and others the purchase screen; the analytics
            // detail is logged after launching, unlike the other branches.
            R.id.gf -> {
                val detail: String
                if (BillingManager.holder.getInstance().hasPurchase) {
                    val context = requireContext()
                    context.startActivity(Intent(context, IAPSuccessActivity::class.java))
                    detail = "Subscribed"
                } else {
                    IAPActivity.Launcher.start(requireContext(), "SettingsPageActionType")
                    detail = "Subscribe"
                }
                Analytics.logEvent("ClickSettingsPage", detail)
            }
            R.id.g6, R.id.g7 -> {
                Analytics.logEvent("ClickSettingsPage", "EnableNotification")
                PermissionHelper.openAppNotificationSettings(context)
            }
            // Asks the system to exempt this package from battery optimization; any failure to
            // start the intent is caught and printed.
            R.id.g3, R.id.g4 -> {
                Analytics.logEvent("ClickSettingsPage", "EnableBattery")

                val context = context
                try {
                    // context is read once above and forced non-null here, so a detached fragment
                    // throws inside the try and is caught by it.
                    val packageUri = Uri.fromParts(
                        "package",
                        context!!.packageName, null
                    )
                    val intent = Intent(
                        "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS",
                        packageUri
                    )
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.c1 -> {
                Analytics.logEvent("ClickSettingsPage", "GoogleDriveBackup")

                // A disconnected state is checked twice, once after refreshing the network type,
                // and only a still-disconnected result stops with a toast.
                if (NetWorkReceiver.NetworkState.isConnected().not()) {
                    NetWorkReceiver.NetworkState.refreshNetworkType()
                    if (NetWorkReceiver.NetworkState.isConnected().not()) {
                        ToastUtils.show(context, R.string.gz)
                        return
                    }
                }
                // Clears the cached photo URL before opening GoogleDriveActivity with an empty
                // ActionType.
                BackupManager.provider.getInstance().photoUrl = null
                val context = requireContext()
                val intent = Intent(
                    context,
                    GoogleDriveActivity::class.java
                )
                intent.putExtra("ActionType", "")
                context.startActivity(intent)
            }
            R.id.bt -> {
                Analytics.logEvent("ClickSettingsPage", "AudioSource")

                val recordSettings = RecordSettings.getInstance()
                // Audio source, storage, quality, file name, format, sample rate and bitrate all
                // refuse to change during a recording and show the c6 toast instead.
                if (RecordSettings.isRecording()) {
                    ToastUtils.show(context, R.string.c6)
                    return
                }

                val context = requireContext()
                val audioChoose = Intent(context, AudioSourceActivity::class.java)
                context.startActivity(audioChoose)
            }
            R.id.h7 -> {//更改文件夹
                Analytics.logEvent("ClickSettingsPage", "ChangeStorage")

                val recordSettings = RecordSettings.getInstance()
                if (RecordSettings.isRecording()) {
                    ToastUtils.show(context, R.string.c6)
                    return
                }

                // The saver is made from the current activity on first use and reused on later
                // clicks and in onActivityResult.
                if (storagePicker == null) {
                    storagePicker = StoragePathSaver(activity)
                }
                storagePicker?.let {
                    // The stored tree URI is passed as the picker's initial location.
                    val uri = it.storageStore.getTreeUri()

                    // The flags ask for prefix, persistable, read and write grants on the chosen
                    // tree, which takePersistableUriPermission in onActivityResult relies on.
                    @SuppressLint("InlinedApi")
                    val intent = Intent(
                        Intent.ACTION_OPEN_DOCUMENT_TREE
                    ).apply {
                        addFlags(
                            Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                        )
                        addFlags(
                            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                        addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
                    }

                    // Launched through the saver's activity with REQUEST_OPEN_AUDIO_TREE; a
                    // failure to start the picker is caught and printed.
                    try {
                        it.activity.startActivityForResult(
                            intent,
                            SettingsFragment.REQUEST_OPEN_AUDIO_TREE
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            R.id.j3 -> {//语言
                Analytics.logEvent("ClickSettingsPage", "Language")

                // Does nothing when the language array is unavailable.
                val options = languageOptions ?: return
                // The list gains a system-default entry at the front, so the saved index is
                // shifted by one: a saved -1 selects the default entry and a saved 2 selects row
                // 3.
                val newLanguageIdx = RecordSettings.getInstance().languageIndex() + 1
                val builder =
                    AlertDialog.Builder(requireActivity())
                val newLanguageOptions = ArrayList<String>(options.size + 1)
                // The default entry shows the default-language string followed by the system
                // language's name in that language, formatted with the English locale.
                newLanguageOptions.add(String.format(Locale.ENGLISH,
                    "%s (%s)",
                    getString(R.string.l4),
                    Resources.getSystem().configuration.locale.getDisplayLanguage(Resources.getSystem().configuration.locale)
                ))
                newLanguageOptions.addAll(options.toList())
                builder.setTitle(R.string.f8)
                    .setSingleChoiceItems(newLanguageOptions.toTypedArray<CharSequence>(),
                        newLanguageIdx,//选择的项目
                        LanguageListener(this, newLanguageIdx))
                builder.show()
            }
            R.id.qc -> {//分享
                Analytics.logEvent("ClickSettingsPage", "Share")

                val context = requireContext()
                val shareIntent = Intent(Intent.ACTION_SEND)
                // The subject carries the share sentence built from the app name, and the body
                // carries the link message.
                shareIntent.type = "text/html"
                val shareContent = context.resources.getString(R.string.lc, context.getString(R.string.ae))
                val shareLink = context.resources.getString(
                    R.string.la, context.getString(R.string.ae),
                    "https://play.google.com/store/apps/details?id=com.sylaren.soundrecord.voiceedit"
                )
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareContent)
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink)
                context.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        shareContent
                    )//分享标题
                )
            }
            R.id.gt -> {//消息反馈
                Analytics.logEvent("ClickSettingsPage", "Feedback")

                // Opens feedback from the host activity with a FeedbackListener.
                ShareUtils.sendFeedback(hostActivity, FeedbackListener())
            }
            R.id.n9 -> {//政策
                Analytics.logEvent("ClickSettingsPage", "Policy")

                val context = requireContext()
                val intent = Intent(context, WebviewActivity::class.java)
                // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK and goes through
                // ShareUtils.startActivitySafely; an Activity starts the screen directly.
                if (context !is Activity) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    ShareUtils.startActivitySafely(context, intent)
                } else {
                    context.startActivity(intent)
                }
            }
            // Shows the rating dialog from the host activity.
            R.id.o2 -> {
                Analytics.logEvent("ClickSettingsPage", "RateUs")

                RateDialog(hostActivity).showDialog()
            }
            // Each picker below gets a type number and a copy of its option array; the numbers 6,
            // 5, 2, 3 and 4 equal the settingsChanged codes that update the quality, file name,
            // format, sample-rate and bitrate rows.
            R.id.o9 -> {//音质
                Analytics.logEvent("ClickSettingsPage", "AudioQuality")

                val recordSettings = RecordSettings.getInstance()
                if (RecordSettings.isRecording()) {
                    ToastUtils.show(context, R.string.c6)
                    return
                }

                val choiceAudioSourceDialog = QualityPickerDialog(
                    hostActivity,
                    6,
                    audioQualityOptions?.toMutableList() as ArrayList<String>
                )
                choiceAudioSourceDialog.show()
            }
            R.id.h1 -> {//文件命名
                Analytics.logEvent("ClickSettingsPage", "FileNameFormat")

                val recordSettings = RecordSettings.getInstance()
                if (RecordSettings.isRecording()) {
                    ToastUtils.show(context, R.string.c6)
                    return
                }
                val choiceAudioSourceDialog = QualityPickerDialog(
                    hostActivity,
                    5,
                    fileNameFormatOptions!!.toMutableList() as ArrayList<String>
                )
                choiceAudioSourceDialog.show()
            }
            R.id.og -> {//录制格式
                Analytics.logEvent("ClickSettingsPage", "RecordFormat")

                val recordSettings = RecordSettings.getInstance()
                if (RecordSettings.isRecording()) {
                    ToastUtils.show(context, R.string.c6)
                    return
                }
                val choiceAudioSourceDialog = QualityPickerDialog(
                    hostActivity,
                    2,
                    recordFormatOptions?.toMutableList() as ArrayList<String>
                )
                choiceAudioSourceDialog.show()
            }
            R.id.p1 -> {//采样率
                Analytics.logEvent("ClickSettingsPage", "SampleRate")

                val recordSettings = RecordSettings.getInstance()
                if (RecordSettings.isRecording()) {
                    ToastUtils.show(context, R.string.c6)
                    return
                }
                val choiceAudioSourceDialog = QualityPickerDialog(
                    hostActivity,
                    3,
                    sampleRateOptions?.toMutableList() as ArrayList<String>
                )
                choiceAudioSourceDialog.show()
            }
            R.id.cy -> {//比特率
                Analytics.logEvent("ClickSettingsPage", "Bitrate")

                val recordSettings = RecordSettings.getInstance()
                if (RecordSettings.isRecording()) {
                    ToastUtils.show(context, R.string.c6)
                    return
                }
                val choiceAudioSourceDialog = QualityPickerDialog(
                    hostActivity,
                    4,
                    bitrateOptions?.toMutableList() as ArrayList<String>
                )
                choiceAudioSourceDialog.show()
            }
        }
    }

    /**
     * Re-checks state that may have changed while the screen was away: notification and battery
     * tips, backup status, and the call-pause permission.
     */
    override fun onResume() {
        super.onResume()

        Analytics.logEvent("PV", "SettingsPage")
        updateOptimizationVisibility()
        updateBackupDescription()
        // A call-pause setting left on without the permission is switched off, both on screen and
        // in the stored values.
        if (RecordSettings.getInstance().pauseOnCall() && !PermissionHelper
                .hasNotificationPermission(context)
        ) {
            binding?.pauseCallCheck?.isChecked = false
            val recordSettings = RecordSettings.getInstance()
            recordSettings.pauseOnCallLoaded = true
            recordSettings.pauseOnCallEnabled = false
            Checks2.put(
                false,
                "x86xos0js27"
            )
        }
    }

    /**
     * Saves each user toggle; every branch first returns unless the box is pressed, so only direct
     * user changes reach RecordSettings.
     */
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        when (buttonView?.id) {
            R.id.bo -> {//允许弹框
                // Saves the ask flag in memory and through Checks2 under its key, then logs the
                // new choice.
                if (buttonView?.isPressed != true) {
                    return
                }
                val recordSettings = RecordSettings.getInstance()
                recordSettings.allowAskLoaded = true
                recordSettings.allowAskEnabled = isChecked
                Checks2.put(
                    isChecked,
                    "x86xos0js15"
                )
                Analytics.logEvent(
                    "ClickSettingsPage",
                    if (isChecked) "AllowMoreAsk" else "NoMoreAsk"
                )
            }
            // Checked means two channels and unchecked one; the count is saved to maxCount and to
            // Checks2.
            R.id.ob -> { //声道
                if (buttonView?.isPressed != true) {
                    return
                }
                val recordSettings = RecordSettings.getInstance()
                val channelCountIdx =
                    if (isChecked) 2 else 1
                recordSettings.maxCount = channelCountIdx
                Checks2.put(
                    channelCountIdx,
                    "x86xos0js11"
                )
                Analytics.logEvent(
                    "ClickSettingsPage",
                    if (isChecked) "Stereo" else "Mono"
                )
            }
            // Checked stores mode 3 and unchecked mode 2; Checks2 gets the AudioModeTable raw
            // value of that mode, not the mode itself.
            R.id.ft -> {//回声消除
                if (buttonView?.isPressed != true) {
                    return
                }
                val recordSettings = RecordSettings.getInstance()
                val echoCancelState =
                    if (isChecked) 3 else 2
                Checks2.put(
                    AudioModeTable.rawValue(echoCancelState),
                    "x86xos0js25"
                )
                recordSettings.echoCancelMode = echoCancelState
                // Re-reads the saved mode to set the box and hint, then logs because from is true.
                updateEchoCancelSetting(true)
            }
            // Same pattern for gain: mode 3 or 2, raw value to Checks2, then refresh and log.
            R.id.hu -> {//增益
                if (buttonView?.isPressed != true) {
                    return
                }
                val recordSettings = RecordSettings.getInstance()
                val gainState =
                    if (isChecked) 3 else 2
                Checks2.put(
                    AudioModeTable.rawValue(gainState),
                    "x86xos0js23"
                )
                recordSettings.gainMode = gainState
                updateGainSetting(true)
            }
            // Same pattern for noise suppression, ending with a refresh that logs.
            R.id.m5 -> {//降噪
                if (buttonView?.isPressed != true) {
                    return
                }
                val recordSettings = RecordSettings.getInstance()
                val noiseSuppressionState =
                    if (isChecked) 3 else 2
                Checks2.put(
                    AudioModeTable.rawValue(noiseSuppressionState),
                    "x86xos0js24"
                )
                recordSettings.noiseSuppressionMode = noiseSuppressionState
                updateNoiseSuppressionSetting(true)
            }
            // Unchecking always saves; checking with the permission held saves and notifies a
            // running or paused recording with PauseForCall.
            R.id.mw -> {//来电挂起
                if (buttonView?.isPressed != true) {
                    return
                }
                // Turning this on without phone permission asks for it (request 106) and saves
                // nothing. The box stays checked until onResume finds the permission missing
                // and clears it.
                if (isChecked && PermissionHelper.hasNotificationPermission(context).not()) {
                    requestPermissions(
                        PermissionHelper.phoneStatePermissions, REQUEST_CODE_GRANT
                    )
                } else {
                    val recordSettings = RecordSettings.getInstance()
                    recordSettings.pauseOnCallLoaded = true
                    recordSettings.pauseOnCallEnabled = isChecked
                    Checks2.put(
                        isChecked,
                        "x86xos0js27"
                    )
                    if (RecordSettings.getInstance().recordState().value == AudioRecorder.RecordState.RECORDING) {
                        RecordService.dispatchAction(
                            App.application,
                            "com.sylaren.soundrecord.RecordService.PauseForCall"
                        )
                    } else if (RecordSettings.getInstance().recordState().value == AudioRecorder.RecordState.PAUSE) {
                        RecordService.dispatchAction(
                            App.application,
                            "com.sylaren.soundrecord.RecordService.PauseForCall"
                        )
                    }
                    Analytics.logEvent(
                        "ClickSettingsPage",
                        if (isChecked) "PauseForCallOn" else "PauseForCallOFF"
                    )
                }
            }
            // Saves the flag, then tells a recording or delayed session to apply it; for modeIndex
            // 3 or 7 the playback service is also started with the same action.
            R.id.iz -> { //保持屏幕开启
                if (buttonView?.isPressed != true) {
                    return
                }
                val recordSettings = RecordSettings.getInstance()
                Checks2.put(
                    isChecked,
                    "x86mos0js10"
                )
                recordSettings.keepScreenEnabled = isChecked
                recordSettings.keepScreenLoaded = true
                if (RecordSettings.getInstance().recordState().value == AudioRecorder.RecordState.RECORDING) {
                    RecordService.dispatchAction(
                        App.application,
                        "com.sylaren.soundrecord.RecordService.ModifyKeepScreenOn"
                    )
                } else if (RecordSettings.getInstance().recordState().value == AudioRecorder.RecordState.DELAY) {
                    RecordService.dispatchAction(
                        App.application,
                        "com.sylaren.soundrecord.RecordService.ModifyKeepScreenOn"
                    )
                }
                if (RecordSettings.getInstance().modeIndex == 3
                    || RecordSettings.getInstance().modeIndex == 7
                ) {
                    PlaybackService.startPlaybackService(
                        App.application,
                        "com.sylaren.soundrecord.RecordService.ModifyKeepScreenOn"
                    )
                }

                Analytics.logEvent(
                    "ClickSettingsPage",
                    if (isChecked) "ScreenOn" else "DisableScreenOn"
                )
            }
        }
    }

    /**
     * Recolors the header whenever BillingManager reports a purchase change.
     */
    override fun onPurchaseStateChanged() {
        updateThemeColors()
    }
}
