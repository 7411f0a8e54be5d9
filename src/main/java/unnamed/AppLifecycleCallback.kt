/*
 * Counts started activities to tell when the app enters or leaves the foreground, and on entry
 * checks that a custom recording folder saved in preferences still exists. onActivityStarted
 * raises the counter, refreshes purchases on the first start and calls checkStoragePath.
 * checkStoragePath reads the preference on the IO dispatcher and returns to the main thread to
 * show StoragePathDialog. If that activity is SplashActivity, splashPending is set so the next
 * started activity repeats the check. onActivityStopped lowers the counter and, at zero, marks the
 * app as in background.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.preference.PreferenceManager
import com.sylaren.soundrecord.SplashActivity
import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.recorder.RecordSettings
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppLifecycleCallback : Application.ActivityLifecycleCallbacks {

    /**
     * Activities between onActivityStarted and onActivityStopped; going from 0 to 1 means
     * foreground, and dropping back to 0 means background.
     */
    var count = 0

    var splashPending = false

    var dialogShowing = false

    val scope = CoroutineScope(Dispatchers.Main.plus(SupervisorJob()))

    private fun checkStoragePath(activity: Activity) {
        if (activity.isFinishing) {
            return
        }
        scope.launch(Dispatchers.IO) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(App.application)
            val displayedCustomStoragePath = prefs.getString("displayed_custom_storage_path", "")
            // Nothing to warn about when no custom path is stored (null or empty) or when it
            // equals the default folder.
            if (displayedCustomStoragePath.isNullOrEmpty() || displayedCustomStoragePath!! == FileUtils.getDefaultRecordDir()) {
                return@launch
            }
            if (File(displayedCustomStoragePath).exists())
                return@launch
            withContext(Dispatchers.Main) {
                // Checked again on the main thread because the activity may finish during the IO
                // work; dialogShowing stops an overlapping check from building a second dialog.
                if (!activity.isFinishing && !dialogShowing) {
                    dialogShowing = true
                    val dialog =
                        StoragePathDialog(activity)
                    if (activity is SplashActivity) {
                        // show it once the splash screen has moved on
                        splashPending = true
                        dialogShowing = false
                        return@withContext
                    }
                    splashPending = false
                    if (!dialog.isShowing) {
                        dialog.show()
                    }
                    dialogShowing = false
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AdManager.Companion.initialize(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        count++
        if (count == 1) {
            // app came to the foreground
            BillingManager.holder.getInstance().refreshPurchases(false)
        } else if (!splashPending) {
            return
        }
        checkStoragePath(activity)
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        count--
        if (count == 0) {
            App.eventViewModel.setInBackground(
                true
            )
            RecordSettings.getInstance().keepScreenOn = true
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
