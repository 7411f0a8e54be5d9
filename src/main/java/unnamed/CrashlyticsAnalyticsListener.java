/*
 * Receives analytics messages as Bundles and forwards each named event, with its params, to one of
 * two handlers. The handler is chosen by the params' "_o" value, and a handler left null drops the
 * event.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.Locale;

public final class CrashlyticsAnalyticsListener implements EventCallback {
    public BundleEventListener crashlyticsHandler;
    public BundleEventListener fallbackHandler;

    public final void dispatch(int i, Bundle bundle) {
        String format = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", i, bundle);
        // Level 2 equals Log.VERBOSE, so the line is written only when verbose logging is on for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", format, null);
        }
        // Messages without a "name" entry are ignored entirely.
        String string = bundle.getString("name");
        if (string != null) {
            Bundle bundle2 = bundle.getBundle("params");
            // An empty Bundle stands in so the origin check and handler never get null params.
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
            BundleEventListener analyticsHandler;
            if ("clx".equals(bundle2.getString("_o"))) {
                analyticsHandler = crashlyticsHandler;
            } else {
                analyticsHandler = fallbackHandler;
            }
            if (analyticsHandler != null) {
                analyticsHandler.onResult(string, bundle2);
            }
        }
    }
}
