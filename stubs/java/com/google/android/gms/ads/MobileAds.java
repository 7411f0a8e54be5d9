// Stand-in for the Google Mobile Ads SDK's MobileAds (play-services-ads, not served): initialization goes to
// the settings manager stand-in (MobileAdsSettingManager), once per process.
package com.google.android.gms.ads;

import android.content.Context;

import unnamed.MobileAdsSettingManager;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
        MobileAdsSettingManager.getInstance().initialize(context);
    }
}
