// Stand-in for the Google Mobile Ads SDK's app-measurement bridge as AdQueryLogger uses it. No measurement SDK
// is present here: it is not supported, and logEvent only logs.
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AdMeasurement {
    public final Object lock = new Object();

    public static boolean isSupported(Context context) {
        return false;
    }

    public boolean isEnabled(Context context) {
        return false;
    }

    public void logEvent(Context context, String name, String value, Bundle params) {
        Log.d("Ads", "measurement event " + name + " " + value);
    }
}
