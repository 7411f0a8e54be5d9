package unnamed

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import java.util.Locale

/**
 * The application base: holds the locale the app shows its screens in, which every activity
 * applies to its resources (BaseActivity.attachBaseContext and getResources), and the store of the
 * application-wide view models.
 */
abstract class BaseApplication : Application(), ViewModelStoreOwner {

    /** Holds the application-wide view models (App's event and record view models). */
    private val appViewModelStore = ViewModelStore()

    override fun getViewModelStore(): ViewModelStore = appViewModelStore

    /** The chosen language, or the system's when none is chosen. */
    var locale: Locale = Locale.getDefault()

    /** Creates the application-wide view models; set on first use in onCreate. */
    var viewModelFactory: ViewModelProvider.Factory? = null

    companion object {
        /** Applies the locale to the resources' configuration, keeping its display metrics. */
        @JvmStatic
        fun updateResources(resources: Resources?, locale: Locale) {
            if (resources == null) {
                return
            }
            val configuration = resources.configuration
            if (configuration.locales.get(0) == locale) {
                return
            }
            configuration.setLocale(locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
