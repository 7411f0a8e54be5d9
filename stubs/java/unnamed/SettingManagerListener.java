// Stand-in for the Google Mobile Ads SDK's initialization callback of the settings manager (renamed internal;
// play-services-ads is not served): when the adapter statuses arrive, initialization is done and the queued
// listeners are told.
package unnamed;

import com.google.android.gms.internal.ads.zzbma;

import java.util.List;

public final class SettingManagerListener extends InitializationCallbackStub {
    public final MobileAdsSettingManager manager;

    public SettingManagerListener(MobileAdsSettingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdapterStatuses(List<zzbma> statuses) {
        synchronized (manager.lock) {
            manager.initializing = false;
            manager.initialized = true;
        }
        manager.notifyInitialized();
    }
}
