// Stand-in for the Google Mobile Ads SDK's logger under the name RemoteAdLoader uses.
package unnamed;

import android.util.Log;

public final class AdLog {
    private AdLog() {
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
