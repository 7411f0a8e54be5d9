// Stand-in for the Google Mobile Ads SDK's task that starts initialization off the calling thread (renamed
// internal; play-services-ads is not served).
package unnamed;

import android.content.Context;

public final class BackgroundInitTask implements Runnable {
    public final MobileAdsSettingManager manager;
    public final Context context;

    public BackgroundInitTask(MobileAdsSettingManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        synchronized (manager.settingLock) {
            manager.startInitialization(context);
        }
    }
}
