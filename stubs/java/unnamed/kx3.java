// Stand-in for an unidentified renamed library class: logs failures of remote calls (StateChangeTask, and as
// e() the Google Mobile Ads SDK's MediaView).
package unnamed;

import android.util.Log;

public final class kx3 {
    private kx3() {
    }

    public static void i(String message, Throwable t) {
        Log.w("kx3", message, t);
    }

    public static void e(String message, Throwable t) {
        Log.e("kx3", message, t);
    }
}
