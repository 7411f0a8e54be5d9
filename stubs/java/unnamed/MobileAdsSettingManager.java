// Stand-in for the Google Mobile Ads SDK's mobile-ads settings manager (renamed internal; play-services-ads is
// not served): the process-wide initialization state that MobileAds.initialize and AdManager go through. Once
// started, the settings client reports the (empty) adapter statuses to SettingManagerListener on the main
// looper, which marks initialization done and tells the queued listeners.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public final class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;

    public final Object lock = new Object();
    public final Object settingLock = new Object();
    public final ArrayList<OnInitializationCompleteListener> listeners = new ArrayList<>();
    public boolean initializing;
    public boolean initialized;
    public AdsSettingClient client;

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    /** MobileAds.initialize: the same steps as AdManager's, without a listener. */
    public void initialize(Context context) {
        synchronized (lock) {
            if (initializing || initialized) {
                return;
            }
            initializing = true;
        }
        synchronized (settingLock) {
            try {
                connect(context);
                client.setInitListener(new SettingManagerListener(this));
                client.setAdapterFactory(new AdapterFactory());
            } catch (RemoteException e) {
                Log.e("Ads", "MobileAdsSettingManager initialization failed", e);
            }
            ConfigKeys.initialize(context);
            startInitialization(context);
        }
    }

    public void connect(Context context) {
        if (client == null) {
            client = new AdsSettingClient();
        }
    }

    public void startInitialization(Context context) {
        client.initialize();
    }

    /** Tells every queued listener that initialization is done, once each, on the main looper. */
    public void notifyInitialized() {
        List<OnInitializationCompleteListener> pending;
        synchronized (lock) {
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (OnInitializationCompleteListener listener : pending) {
            main.post(() -> listener.onInitializationComplete(new InitializationStatus()));
        }
    }
}
