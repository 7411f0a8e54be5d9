// Stand-in for the Google Mobile Ads SDK's exception reporter (renamed internal; play-services-ads is not
// served): writes the reported exception to the Android log with where it happened.
package unnamed;

import android.util.Log;

public final class ErrorReporter {
    public void report(String where, Throwable error) {
        Log.w("Ads", where, error);
    }
}
