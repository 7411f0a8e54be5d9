/*
 * Shows the edit tab, where the cut, merge and volume buttons open media selection in mode 0, 1 or
 * 2 once storage access is granted. Each action first records itself in pendingAction; if access
 * is missing, it asks the view model for permission and leaves that value set, so the navState
 * observer can rerun it after the grant. Unless a purchase exists, an edit ad is created once and
 * loaded on every resume; start and pause release it, and a loaded ad view is moved into the ad
 * card.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import com.sylaren.soundrecord.mediaselect.MediaSelectActivity
import com.sylaren.soundrecord.voiceedit.R

class EditFragment : BaseViewModelFragment<EditPageViewModel>(),
    View.OnClickListener, AdListener, AdCallback {

    private val mainViewModel by activityViewModels<MainViewModel>()
    private var binding: EditBinding? = null

    /**
     * Stays non-zero only while a storage permission request is outstanding; a successful action
     * resets it to 0 just before launching.
     */
    private var pendingAction = 0 // 0:none, 1:cut, 2:merge, 3:volume

    override fun getLayoutId(): Int = R.layout.bp

    override fun loadData() {}
    override fun setupListeners() {}

    override fun onStart() {
        super.onStart()
        AdManager.companion.getInstance().releaseEditAd()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lookups below only check that each view exists; only the ad card and the three
        // action layouts are kept in the binding.
        val view = inflater.inflate(R.layout.bp, container, false)

        // Every child view is required; the first one not found is reported by its resource name
        fun missing(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val adCardView = ViewBindings.findChildViewById<CardView>(view, R.id.b5) ?: throw missing(R.id.b5)
        val adCard = AdCardBinding(adCardView, adCardView)
        ViewBindings.findChildViewById<CardView>(view, R.id.er) ?: throw missing(R.id.er)
        ViewBindings.findChildViewById<ImageView>(view, R.id.es) ?: throw missing(R.id.es)
        val cutLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.et) ?: throw missing(R.id.et)
        ViewBindings.findChildViewById<TextView>(view, R.id.ev) ?: throw missing(R.id.ev)
        ViewBindings.findChildViewById<CardView>(view, R.id.kb) ?: throw missing(R.id.kb)
        ViewBindings.findChildViewById<ImageView>(view, R.id.kc) ?: throw missing(R.id.kc)
        val mergeLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.kd) ?: throw missing(R.id.kd)
        ViewBindings.findChildViewById<TextView>(view, R.id.ke) ?: throw missing(R.id.ke)
        ViewBindings.findChildViewById<CardView>(view, R.id.ur) ?: throw missing(R.id.ur)
        ViewBindings.findChildViewById<ImageView>(view, R.id.ut) ?: throw missing(R.id.ut)
        val volumeLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.uu) ?: throw missing(R.id.uu)
        ViewBindings.findChildViewById<TextView>(view, R.id.ux) ?: throw missing(R.id.ux)

        val root = view as ConstraintLayout
        binding = EditBinding(root, adCard, cutLayout, mergeLayout, volumeLayout)
        return root
    }

    override fun initView() {
        // Resume the pending action once access is granted
        mainViewModel.navState.observe(viewLifecycleOwner) { state ->
            // MainActivity posts (currentPage == 0, storage granted): the second is storage access
            if (state?.allGranted == true) {
                // The rerun action checks access again and, on success, clears pendingAction, so a
                // later grant does not repeat it.
                when (pendingAction) {
                    1 -> cutAudio()
                    2 -> mergeAudio()
                    3 -> editVolume()
                }
            }
        }

        // Release a loaded edit ad when the window mode is no longer 2
        mainViewModel.windowMode.observe(viewLifecycleOwner) { mode ->
            if (mode != null && mode != 2) {
                val adManager = AdManager.companion.getInstance()
                // Only a loaded ad is released, so an ad that has not finished loading is left
                // alone.
                if (adManager.editAd?.isLoaded == true) {
                    adManager.releaseEditAd()
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.et -> cutAudio()
            R.id.kd -> mergeAudio()
            R.id.uu -> editVolume()
        }
    }

    private fun cutAudio() {
        Analytics.logEvent("EditPage", "Cut")
        pendingAction = 1
        // pendingAction is set before this check, so a failed check leaves it in place for the
        // navState observer.
        if (!PermissionHelper.hasStoragePermission(requireContext())) {
            viewModel.requestStoragePermission(hostActivity, mainViewModel)
            return
        }
        pendingAction = 0
        MediaSelectActivity.Launcher.start(requireContext(), 0)
    }

    private fun mergeAudio() {
        // The merge list is emptied before the permission check, so even a call that only asks for
        // access starts the next selection from an empty list.
        MergeMediaCache.holder.getInstance().items.clear()
        Analytics.logEvent("EditPage", "Merge")
        pendingAction = 2
        if (!PermissionHelper.hasStoragePermission(requireContext())) {
            viewModel.requestStoragePermission(hostActivity, mainViewModel)
            return
        }
        pendingAction = 0
        MediaSelectActivity.Launcher.start(requireContext(), 1)
    }

    private fun editVolume() {
        Analytics.logEvent("EditPage", "EditVolume")
        pendingAction = 3
        if (!PermissionHelper.hasStoragePermission(requireContext())) {
            viewModel.requestStoragePermission(hostActivity, mainViewModel)
            return
        }
        // The volume ad is shown only when access is already granted, right before media selection
        // opens.
        AdManager.companion.getInstance().showVolumeAd()
        pendingAction = 0
        MediaSelectActivity.Launcher.start(requireContext(), 2)
    }

    override fun onResume() {
        super.onResume()

        val adManager = AdManager.companion.getInstance()

        val context = requireContext()

        if (!BillingManager.holder.getInstance().hasPurchase) {
            val config = adManager.adConfig
            if (config != null && config.enabled && config.adsEnabled()) {
                // The ad object is built once and kept in the shared manager, so later resumes
                // only call load on it.
                if (adManager.editAd == null) {
                    val adInstance = AdState(context, "ca-app-pub-0000000000000000/0000000000")
                    adManager.editAd = adInstance
                    adInstance.listener = EditAdListener(this)
                    adInstance.tag = "EditTabTag"
                }
                adManager.editAd?.load(false)
            }
        }

        // Page view
        Analytics.logEvent("PV", "EditPage")
    }

    override fun onPause() {
        super.onPause()
        // Removes the purchase listener added in restoreArguments and releases the edit ad, so no
        // ad stays loaded while the page is hidden.
        BillingManager.holder.getInstance().removeListener(this)
        AdManager.companion.getInstance().releaseEditAd()
    }

    override fun onPurchaseStateChanged() {
        if (!isActivityAlive()) return
        if (BillingManager.holder.getInstance().hasPurchase) {
            // The card is only hidden here; nothing in this fragment shows it again.
            binding?.adCard?.card?.visibility = View.GONE
        }
    }

    override fun restoreArguments(savedInstanceState: Bundle?) {
        // The buttons respond to clicks only after this call has run with a binding in place.
        binding?.cutButton?.setOnClickListener(this)
        binding?.mergeButton?.setOnClickListener(this)
        binding?.volumeButton?.setOnClickListener(this)
        BillingManager.holder.getInstance().addListener(this)
    }

    override fun onPurchaseResult(requestID: String, success: Boolean) {
    }

    override fun onAdLoaded(adView: View?) {
        if (!isActivityAlive()) return
        Analytics.logEvent("EditTabNativeAd", "Show")

        // Move the ad view into the ad card and show it
        if (adView?.parent is ViewGroup) {
            (adView.parent as ViewGroup).removeAllViews()
        }
        binding?.adCard?.card?.removeAllViews()
        binding?.adCard?.card?.addView(adView)
        binding?.adCard?.card?.visibility = View.VISIBLE
    }
}
