// Stand-in for the Google Mobile Ads SDK's logger under the name RemoteCacheFetcher uses.
package unnamed;

import android.util.Log;

public final class AdsLogger {
    private AdsLogger() {
    }

    public static void warn(String message) {
        Log.w("Ads", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
