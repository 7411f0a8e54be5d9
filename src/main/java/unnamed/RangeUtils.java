package unnamed;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** The recorder's diagnostics: non-fatal errors go to the crash reporter, notes to the log. */
public final class RangeUtils {

    private static final String TAG = "RecordInfo";

    private RangeUtils() {
    }

    public static void logError(Throwable error) {
        FirebaseCrashlytics.getInstance().recordException(error);
    }

    public static void logInfo(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
