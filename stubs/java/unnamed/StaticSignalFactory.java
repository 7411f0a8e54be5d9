// Stand-in for the Google Mobile Ads SDK's static signal: create gives the signal (the build's SDK level).
package unnamed;

import android.os.Build;

public final class StaticSignalFactory {
    private StaticSignalFactory() {
    }

    public static Object create() {
        return Build.VERSION.SDK_INT;
    }
}
