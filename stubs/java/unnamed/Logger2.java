// Stand-in for the Google Mobile Ads SDK's logger (renamed internal; play-services-ads is not served): writes
// to the Android log under the tag "Ads".
package unnamed;

import android.util.Log;

public final class Logger2 {
    private Logger2() {
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
