/*
 * Runs a settings screen for choosing the recording audio source and setting speed and volume
 * percentages. createContentView builds the binding, and everything else reaches views only
 * through that nullable binding. initData then reads the current source, speed and volume from
 * RecordSettings and attaches the listeners. Slider moves and picker selections write back to
 * RecordSettings and Checks2. A new source selection also rebuilds the numbered warning list and
 * shows or hides each slider row, depending on whether the source value is 5, 6 or another value.
 */
package com.sylaren.soundrecord

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.recorder.RecordSettings
import com.sylaren.soundrecord.voiceedit.R
import unnamed.Checks2
import unnamed.ActivityBinding
import unnamed.ActivityState
import kotlin.Pair
import unnamed.AudioSourceMapper
import unnamed.AudioSourceTypes
import unnamed.Analytics
import unnamed.BaseActivity
import unnamed.ControlRowBinding
import unnamed.PickerPopupWindow
import unnamed.PlayerControlsBinding
import unnamed.StringListAdapter

class AudioSourceActivity : BaseActivity<ActivityState>(),
    View.OnClickListener,
    SeekBar.OnSeekBarChangeListener,
    StringListAdapter.ItemListener {
    /**
     * Stays null until createContentView assigns it; before then every binding?. call does
     * nothing.
     */
    var binding: ActivityBinding? = null
    /**
     * Created on the first tap of the source text, then reused for every later tap.
     */
    var audioSourcePopup: PickerPopupWindow? = null
    /**
     * An empty value means no source type matched the stored setting; onClick then refuses to open
     * the picker.
     */
    var selectedAudioSource: String = ""
    val audioSourceNames: Array<String> by lazy {
        // Devices on API 29 (Q) and above get a different name list.
        val resource = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            R.array.c
        } else {
            R.array.d
        }
        resources.getStringArray(resource)
    }

    @SuppressLint("SetTextI18n")
    override fun initData(bundle: Bundle?) {
        binding?.controlRow?.title?.setText(R.string.am)
        binding?.secondaryControls?.label?.setText(R.string.f4)
        viewModel

        // The stored value is matched back to a source type, whose ordinal indexes the name list;
        // with an empty list or no match the result falls back to "".
        selectedAudioSource = audioSourceNames.takeUnless { names ->
            names.isEmpty()
        }?.run {
            val channelCount = RecordSettings.getInstance().getChannelCount()
            AudioSourceTypes.values(6).firstOrNull { audioSource ->
                AudioSourceMapper.toSourceValue(audioSource) == channelCount
            }?.let { audioSource -> this[AudioSourceTypes.ordinal(audioSource)] }
        } ?: ""

        if (selectedAudioSource.isNotEmpty()) {
            binding?.audioSourceText?.text = selectedAudioSource
        }

        val percent = 100f
        // Stored values are fractions, so 1.25 becomes 125 and shows "125%"; toInt truncates, so
        // 0.999 becomes 99.
        val speed = (RecordSettings.getInstance().getSpeed() * percent).toInt()
        val volume = (RecordSettings.getInstance().getVolume() * percent).toInt()
        binding?.primaryControls?.seekBar?.progress = speed
        binding?.primaryControls?.percentText?.text = "$speed%"
        binding?.secondaryControls?.seekBar?.progress = volume
        binding?.secondaryControls?.percentText?.text = "$volume%"

        // Listeners are attached after the initial progress is set, so that setup is not saved
        // back as a user change.
        binding?.controlRow?.backButton?.setOnClickListener(this)
        binding?.audioSourceText?.setOnClickListener(this)
        binding?.primaryControls?.seekBar?.setOnSeekBarChangeListener(this)
        binding?.secondaryControls?.seekBar?.setOnSeekBarChangeListener(this)

        refreshWarnings()
        updateControlVisibility()

        Analytics.logEvent("PV", "AudioSource")
    }

    fun updateControlVisibility() {
        val audioSource = RecordSettings.getInstance().getChannelCount()
        // Falls back to the first source type when none matches
        val source = AudioSourceTypes.values(6).firstOrNull {
            AudioSourceMapper.toSourceValue(it) == audioSource
        } ?: 1
        // The primary row holds speed and the secondary row holds volume: 5 shows volume only, 6
        // shows both, and any other value shows speed only.
        when (source) {
            5 -> {
                setPrimaryControlsVisible(false)
                setSecondaryControlsVisible(true)
            }
            6 -> {
                setPrimaryControlsVisible(true)
                setSecondaryControlsVisible(true)
            }
            else -> {
                setPrimaryControlsVisible(true)
                setSecondaryControlsVisible(false)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun refreshWarnings() {
        // Clearing the container first keeps repeated calls from stacking duplicate warnings.
        binding?.warningsContainer?.removeAllViews()
        val audioSource = RecordSettings.getInstance().getChannelCount()
        // Falls back to the first source type when none matches
        val source = AudioSourceTypes.values(6).firstOrNull {
            AudioSourceMapper.toSourceValue(it) == audioSource
        } ?: 1
        // Sources 5 and 6 get the internal-audio warnings, all others the microphone ones
        val filters = source != 5 && source != 6
        val tips = mutableListOf<String>()
        // For source 6 this builds ap, an, ao, shown as "1. …", "2. …", "3. …". Source 5 gives an
        // and ao only, and any other source gives ar and as.
        if (filters) {
            tips.add(resources.getString(R.string.ar))
        } else if (source == 6) {
            tips.add(resources.getString(R.string.ap))
        }

        if (filters) {
            tips.add(resources.getString(R.string.`as`))
        } else {
            tips.add(resources.getString(R.string.an))
            tips.add(resources.getString(R.string.ao))
        }

        tips.forEachIndexed { i, text ->
            val item = LayoutInflater.from(this).inflate(R.layout.cg, null) as ViewGroup
            item.findViewById<TextView>(R.id.uy).text = "${i + 1}. $text"
            binding?.warningsContainer?.addView(item)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.by -> {
                finish()
            }
            // q7 is the audio source text, as bound in createContentView.
            R.id.q7 -> {
                Analytics.logEvent("AudioSource", "More")
                if (selectedAudioSource.isEmpty()) { return }
                if (audioSourcePopup == null) {
                    audioSourcePopup = PickerPopupWindow(this, ArrayList(audioSourceNames.asList()), this)
                }
                // After the lazy creation above the popup is non-null, so in practice this only
                // keeps an already showing popup from being opened again.
                if (audioSourcePopup == null || audioSourcePopup?.isShowing != true) {
                    audioSourcePopup?.let { popup ->
                        popup.showAsDropDown(binding?.audioSourceText)
                        val adapter = popup.adapter
                        // Marks the current source so the adapter can highlight it in the list.
                        adapter?.selectedItem = selectedAudioSource
                        adapter?.notifyDataSetChanged()
                        // Dim the screen behind the popup
                        val activity = popup.activity
                        val attributes = activity.window.attributes
                        attributes.alpha = 0.5f
                        activity.window.attributes = attributes
                    }
                    // Flips the arrow while the list is open; onFooterClicked turns it back to 0.
                    binding?.arrow?.rotation = 180f
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only drags by the user are saved; programmatic progress changes are ignored.
        if (!fromUser) { return }
        when (seekBar) {
            binding?.primaryControls?.seekBar -> {
                binding?.primaryControls?.percentText?.text = "$progress%"
                // Reverses the percent scaling: progress 80 stores 0.8f.
                val speed = progress * 1f / 100
                RecordSettings.getInstance().speed = speed
                // Saved both to the in-memory settings and through Checks2 under a fixed key for
                // that slider.
                Checks2.putFloat(speed, "x86xos0js28")
            }
            binding?.secondaryControls?.seekBar -> {
                binding?.secondaryControls?.percentText?.text = "$progress%"
                val volume = progress * 1f / 100
                RecordSettings.getInstance().volume = volume
                Checks2.putFloat(volume, "x86xos0js29")
            }
        }
    }

    /**
     * Nothing happens at drag start or end; values are saved on every progress change instead.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * The parameter shadows the field, so the field is reached through this.
     */
    override fun onItemClicked(position: Int, selectedAudioSource: String) {
        this.selectedAudioSource = selectedAudioSource
        binding?.audioSourceText?.text = selectedAudioSource
        audioSourcePopup?.dismiss()
        // The list position is matched to a source type by ordinal, so the name array order must
        // follow ordinal order. With no match, the name is still shown but no setting changes.
        AudioSourceTypes.values(6)
            .firstOrNull { AudioSourceTypes.ordinal(it) == position }
            ?.let {
                val settings = RecordSettings.getInstance()
                val sourceValue = AudioSourceMapper.toSourceValue(it)
                Checks2.putInt(sourceValue, "x86axos0js1")
                settings.channelCount = sourceValue
                // Announces the new source, with the tag 1 and the display name, to anything
                // observing settingsChanged.
                App.eventViewModel.settingsChanged.setValue(Pair(1, this.selectedAudioSource))
            }
        // Both refreshes read the value stored just above, so they must run after it is saved.
        refreshWarnings()
        updateControlVisibility()
    }

    override fun onFooterClicked() {
        binding?.arrow?.rotation = 0f
    }

    /**
     * Hand-written view binding: each required child is looked up in turn. missingId always holds
     * the ID currently being checked, so the exception names the first absent view. mj and ux must
     * exist but are not kept in the binding. The root cast assumes the layout's root is a
     * ConstraintLayout.
     */
    override fun createContentView(): View {
        val view = layoutInflater.inflate(R.layout.a3, null, false)
        var missingId = R.id.bw
        val warningsContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bw)
        if (warningsContainer != null) {
            missingId = R.id.fl
            val divider = ViewBindings.findChildViewById<View>(view, R.id.fl)
            if (divider != null) {
                missingId = R.id.im
                val secondaryView = ViewBindings.findChildViewById<View>(view, R.id.im)
                if (secondaryView != null) {
                    val secondaryControls = PlayerControlsBinding.bind(secondaryView)
                    missingId = R.id.kh
                    val primaryView = ViewBindings.findChildViewById<View>(view, R.id.kh)
                    if (primaryView != null) {
                        val primaryControls = PlayerControlsBinding.bind(primaryView)
                        missingId = R.id.kv
                        val arrow = ViewBindings.findChildViewById<ImageButton>(view, R.id.kv)
                        if (arrow != null) {
                            missingId = R.id.mj
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.mj) != null) {
                                missingId = R.id.q7
                                val audioSourceText = ViewBindings.findChildViewById<TextView>(view, R.id.q7)
                                if (audioSourceText != null) {
                                    missingId = R.id.tg
                                    val controlRowView = ViewBindings.findChildViewById<View>(view, R.id.tg)
                                    if (controlRowView != null) {
                                        val controlRow = ControlRowBinding.bind(controlRowView)
                                        missingId = R.id.ux
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.ux) != null) {
                                            val root = view as ConstraintLayout
                                            binding = ActivityBinding(
                                                root,
                                                warningsContainer,
                                                divider,
                                                secondaryControls,
                                                primaryControls,
                                                arrow,
                                                audioSourceText,
                                                controlRow
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * GONE rather than INVISIBLE lets the layout collapse the hidden row; the seek bar, percent
     * text and label always change together.
     */
    fun setSecondaryControlsVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding?.secondaryControls?.run {
            seekBar.visibility = visibility
            percentText.visibility = visibility
            label.visibility = visibility
        }
    }

    fun setPrimaryControlsVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding?.primaryControls?.run {
            seekBar.visibility = visibility
            percentText.visibility = visibility
            label.visibility = visibility
        }
    }

    /**
     * All setup is done in initData, so these hooks are empty here.
     */
    override fun bindEvents() { }

    override fun loadData() { }

    override fun initViews() {

    }

    /**
     * Matches the layout that createContentView inflates.
     */
    override fun getLayoutId(): Int = R.layout.a3

    companion object {

        /**
         * JvmField exposes this as a plain static field to Java callers.
         */
        @JvmField
        val DEFAULT_INDEX = 0
    }
}
