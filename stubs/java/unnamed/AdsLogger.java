// Stand-in for the Google Mobile Ads SDK's logger under the name RemoteCacheFetcher (and MediaUtils,
// CompatHelpers, NativeAdViewHolderStub, VideoActiveViewListener) use.
package unnamed;

import android.util.Log;

public final class AdsLogger {
    private AdsLogger() {
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void warn(String message) {
        Log.w("Ads", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void error(String message) {
        Log.e("Ads", message);
    }
}
