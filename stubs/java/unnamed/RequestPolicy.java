// Stand-in for the Google Mobile Ads SDK's request policy helpers: the public ad classes whose loadAd call
// AdRequestFactory looks for, and the hashed device id (MD5 of ANDROID_ID in upper-case hex).
package unnamed;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class RequestPolicy {
    public static final String adViewClass = "com.google.android.gms.ads.BaseAdView";
    public static final String adLoaderClass = "com.google.android.gms.ads.AdLoader";
    public static final String interstitialClass = "com.google.android.gms.ads.interstitial.InterstitialAd";
    public static final String rewardedClass = "com.google.android.gms.ads.rewarded.RewardedAd";
    public static final String appOpenClass = "com.google.android.gms.ads.appopen.AppOpenAd";
    public static final String managerClass = "com.google.android.gms.ads.admanager.AdManagerAdView";

    public static String hashedDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) {
            id = "emulator";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(id.getBytes());
            return String.format(Locale.US, "%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
