package unnamed

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.sylaren.soundrecord.base.App
import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType
import java.util.Stack

/**
 * Base Activity class that creates its ViewModel from the generic type argument
 *
 * @param VM ViewModel type that extends BaseTrack
 */
abstract class BaseActivity<VM : BaseTrack> : AppCompatActivity() {

    // ViewModel instance for this activity
    lateinit var viewModel: VM

    /**
     * Create content view for the activity
     * Can be overridden by subclasses to provide custom view
     *
     * @return View? Custom content view, null by default
     */
    open fun createContentView(): View? {
        return null
    }

    /**
     * Get layout resource ID for the activity, used when [createContentView] returns null
     *
     * @return Int Layout resource ID
     */
    abstract fun getLayoutId(): Int

    /**
     * Called at the end of onCreate
     */
    abstract fun initViews()

    abstract fun bindEvents()

    /**
     * Called from onCreate once the ViewModel has been set up
     */
    abstract fun initData(savedInstanceState: Bundle?)

    abstract fun loadData()

    /**
     * Create and return ViewModel instance
     * Uses reflection to get generic type and instantiate appropriate ViewModel
     *
     * @return VM ViewModel instance
     */
    open fun createViewModel(): VM {
        // Works only when this class's direct superclass is parameterized, as in X :
        // BaseActivity<SomeVM>. A deeper subclass without type arguments fails this cast.
        return ViewModelProvider(this).get((javaClass
            .genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>)
    }

    /**
     * Attach base context with the application locale applied to its resources
     *
     * @param newBase Context The base context to attach
     */
    final override fun attachBaseContext(newBase: Context?) {
        // The locale is applied before super so the attached base context already carries it.
        BaseApplication.updateResources(newBase?.resources, App.instance.locale)
        super.attachBaseContext(newBase)
    }

    /**
     * Override getResources to apply locale configuration
     *
     * @return Resources Updated resources with correct locale
     */
    final override fun getResources(): Resources {
        val resources = super.getResources()
        // Reapplied on every call; both overrides are final so subclasses cannot skip the locale.
        BaseApplication.updateResources(resources, App.instance.locale)
        return resources
    }

    /**
     * Activity lifecycle method called when activity is created
     * Initializes billing, activity stack, ViewModel, UI, and data
     *
     * @param savedInstanceState Bundle containing saved instance state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Connect to billing service for subscription/purchase handling
        BillingManager.holder.getInstance().connect()

        // Ensure activity stack exists
        val activityStackUtils = ActivityStackUtils.getInstance()
        // The stack is created on first use.
        if (activityStackUtils.activityStack == null) {
            activityStackUtils.activityStack = Stack()
        }

        // Add current activity to stack for tracking
        activityStackUtils.activityStack?.add(WeakReference(this))

        // Set up content view (custom view or layout resource)
        val contentView = createContentView()
        if (contentView != null) {
            setContentView(contentView)
        } else {
            setContentView(getLayoutId())
        }

        // Initialize ViewModel and set up event listeners
        viewModel = createViewModel()
        // Both observers are bound to this activity's lifecycle.
        viewModel.events.refreshEvent.observe(this, RefreshTrigger(this))
        viewModel.events.errorEvent.observe(this, SecondaryTrigger(this))

        // Initialize data and load initial content
        initData(savedInstanceState)

        // Preload the interstitial ad for users without a purchase if enabled
        val adManager = AdManager.companion.getInstance()
        // The interstitial preload is skipped for users with a purchase.
        if (!BillingManager.holder.getInstance().hasPurchase) {
            val adConfig = adManager.adConfig
            if (adConfig?.mainAdEnabled == true && adConfig.adsEnabled()) {
                // Initialize main interstitial ad if needed
                if (adManager.mainInterstitialAd == null) {
                    adManager.mainInterstitialAd = InterstitialAdLoader(App.application)
                }
                // Load new ad if none is loaded or the loaded one is older than 30 minutes
                if (adManager.mainInterstitialAd?.loadedAd == null ||
                    System.currentTimeMillis() - (adManager.mainInterstitialAd?.loadTime ?: 0L) > 30 * 60 * 1000) {
                    // The limit is 30 * 60 * 1000 = 1,800,000 ms. A missing loadTime counts as 0,
                    // which is far past it.
                    adManager.mainInterstitialAd?.load()
                }
            }
        }

        // Initialize UI components and layout
        initViews()
        initObservers()
    }

    /**
     * Called at the end of onCreate, after initViews
     */
    open fun initObservers() {
    }

    /**
     * Back press handling; the default closes the screen as the system does
     */
    open fun handleBackPress() {
        super.onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        handleBackPress()
    }

    /**
     * Activity lifecycle method called when activity is being destroyed
     * Cleans up activity stack tracking
     */
    override fun onDestroy() {
        super.onDestroy()
        // Removes by class, not by this instance.
        ActivityStackUtils.getInstance().removeActivity(this.javaClass)
    }

}
