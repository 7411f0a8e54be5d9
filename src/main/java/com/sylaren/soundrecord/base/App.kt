/*
 * Sets up process-wide state when the application starts and publishes it through the companion
 * `ServiceLocator`, so other classes can reach the application, the two app-scoped view models,
 * the ad dispatcher, a main-thread handler and a screen-derived pixel scale. `onCreate` assigns
 * these in order. It starts `Firebase` and records whether that failed, then starts `InitThread`
 * for background preloading and a one-time format migration. Finally it configures `InitManager`
 * and registers a network-change receiver. The `lateinit` fields throw if read before `onCreate`
 * has set them.
 */
package com.sylaren.soundrecord.base

import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.FirebaseApp
import com.sylaren.soundrecord.receiver.NetWorkReceiver
import com.sylaren.soundrecord.recorder.RecordConfig
import com.sylaren.soundrecord.recorder.RecordSettings
import unnamed.AdDispatcher
import unnamed.Analytics
import unnamed.AppEventViewModel
import unnamed.AppLifecycleCallback
import unnamed.BaseApplication
import unnamed.Checks2
import unnamed.InitConfig
import unnamed.InitHandler
import unnamed.InitManager
import unnamed.LanguageListener
import unnamed.PreloadManager
import unnamed.ReceiverCompat
import unnamed.RecordStorage
import unnamed.RecordViewModel
import unnamed.ScreenUtils

class App : BaseApplication() {


    override fun onCreate() {
        super.onCreate()
        // Set before anything else runs, because `Checks2.init` receives it and `InitThread` reads
        // `App.application` to prove initialisation finished.
        application = this
        Checks2.init(application)
        // The app starts in the language stored in the settings (the system's when none is set).
        locale = LanguageListener.localeOf(RecordSettings.getInstance().languageIndex())
        // 将全局的Application持有对象赋值
        instance = this

        // A `Firebase` start-up failure does not stop the app; the exception is printed and the
        // flag is handed to `Analytics.crashReporterFailed`.
        var isCrash = false
        try {

            FirebaseApp.initializeApp(this)

        } catch (e: Exception) {

            e.printStackTrace()

            isCrash = true

        }

        Analytics.crashReporterFailed = isCrash

        // `AudioCutter.finishSave` reaches the record repository through this dispatcher's
        // `getRepository()`.
        injector = AdDispatcher(this)
        // Bound to the main looper, so anything posted through it runs on the UI thread.
        mainHandler = Handler(applicationContext.mainLooper)

        // An existing factory is reused; one is created only when none is set yet.
        if (viewModelFactory == null) {
            viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        }
        // The application itself is the store owner, so these view model instances live as long as
        // the process and are shared by every screen.
        eventViewModel =
            ViewModelProvider(
                this,
                viewModelFactory as ViewModelProvider.Factory
            )[AppEventViewModel::class.java]

        if (viewModelFactory == null) {
            viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        }
        recordViewModel =
            ViewModelProvider(
                this,
                viewModelFactory as ViewModelProvider.Factory
            ).get(RecordViewModel::class.java)

        registerActivityLifecycleCallbacks(AppLifecycleCallback())

        val px = ScreenUtils.getScreenSize(this)
        // `ydpi` is a Float, so the division is fractional. For example, a `ydpi` of 480 and a
        // `getScreenSize` result of 6 give round(3 × 6) = 18. `AudioCutter` later sizes an
        // `IntArray` from this value.
        pixelScale = Math.round(resources.displayMetrics.ydpi / 160 * px).toFloat()
        // Runs in parallel with the rest of `onCreate`, so the preload and migration steps may
        // finish after this method returns.
        InitThread().start()

        val configBuilder = InitConfig.Builder()
        configBuilder.enabled = false
        configBuilder.handler = InitHandler()
        InitManager.setup(InitConfig(configBuilder))

        // 广播接收器
        val receiver = NetWorkReceiver()
        // Listens for Wi-Fi state, network state and general connectivity changes.
        val filter = IntentFilter().apply {
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        try {
            // On API 34 and above, registration goes through `ReceiverCompat.register` instead of
            // the plain call. Any registration failure is only printed, so start-up continues
            // without network updates.
            if (Build.VERSION.SDK_INT >= 34) {
                ReceiverCompat.register(this, receiver, filter)
            } else {
                registerReceiver(receiver, filter)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Does start-up work off the main thread: it creates the preload singleton, performs a
     * one-time format migration, counts stored recordings and starts analytics.
     */
    class InitThread : Thread() {
        override fun run() {
            super.run()
            // 预先创建单例
            if (PreloadManager.instance == null) {
                synchronized(PreloadManager) {
                    if (PreloadManager.instance == null) {
                        PreloadManager.instance = PreloadManager()
                    }
                }
            }

            // One-time step guarded by a stored flag. Once the flag is put to true, the block
            // never runs again. If the saved format is `THREEGP`, it switches to `AMR` and stores
            // the new suffix under a second key.
            if (Checks2.getBoolean("x84xjk0js01", false) != true) {
                if (RecordSettings.getInstance().format == RecordConfig.AudioFormat2.THREEGP) {
                    val settings = RecordSettings.getInstance()
                    Checks2.put(".amr", "x86xdos0js2")
                    settings.format = RecordConfig.AudioFormat2.AMR
                }
                Checks2.put(true, "x84xjk0js01")
            }

            // 读取一次，未初始化时抛出异常
            application
            RecordStorage.getInstance().countRecordFiles()
            Analytics.initialize()
        }
    }

    /**
     * Global holder filled by `onCreate`. Reading a `lateinit` field before then throws
     * `UninitializedPropertyAccessException`.
     */
    companion object ServiceLocator {

        lateinit var instance: App

        /**
         * Stays 0 until `onCreate` computes it.
         */
        var pixelScale: Float = 0f

        lateinit var application: Application

        lateinit var eventViewModel: AppEventViewModel

        lateinit var recordViewModel: RecordViewModel

        lateinit var injector: AdDispatcher

        lateinit var mainHandler: Handler

    }

}
