package unnamed

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.ViewModelProvider
import java.util.Locale

/**
 * The application base: holds the locale the app shows its screens in, which every activity
 * applies to its resources (BaseActivity.attachBaseContext and getResources).
 */
abstract class BaseApplication : Application() {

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
