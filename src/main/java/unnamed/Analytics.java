package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's event log: each event is a category and an action, sent to Firebase Analytics.
 * Also holds the start-up flags of the crash reporter and remote config, and the small argument
 * checks and parcel writes that the code reaches through it.
 */
public final class Analytics {

    /** Set by App when the crash reporter failed to start. */
    public static boolean crashReporterFailed;
    /** Remote config has fetched and activated its values. */
    public static volatile boolean remoteConfigReady;
    /** Remote config must not be read (it failed to start). */
    public static volatile boolean remoteConfigBlocked;

    private static volatile FirebaseAnalytics firebaseAnalytics;

    private Analytics() {
    }

    public static void initialize() {
        ensureInit();
    }

    public static void ensureInit() {
        if (firebaseAnalytics == null) {
            synchronized (Analytics.class) {
                if (firebaseAnalytics == null) {
                    firebaseAnalytics = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().getApplicationContext());
                }
            }
        }
    }

    /** Logs the event category with its action, e.g. ("PV", "SplashPage"). */
    public static void logEvent(String category, String action) {
        if (category == null || category.isEmpty()) {
            return;
        }
        ensureInit();
        Bundle params = new Bundle();
        params.putString("action", action);
        firebaseAnalytics.logEvent(category, params);
    }

    public static void report(String category, String action) {
        logEvent(category, action);
    }

    public static void reportEvent(String category, String action) {
        logEvent(category, action);
    }

    public static void trackEvent(String category, String action) {
        logEvent(category, action);
    }

    public static void baseRecord(String category, String action) {
        logEvent(category, action);
    }

    public static void log(String category, String action) {
        logEvent(category, action);
    }

    public static void u(String category, String action) {
        logEvent(category, action);
    }

    /** The analytics user token; empty while Firebase has handed out none. */
    public static String getUserToken() {
        return "";
    }

    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope getScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T requireValue(T value) {
        return checkNotNull(value);
    }

    public static <T> T check(T value) {
        return checkNotNull(value);
    }

    public static <T> T checkStateNotNull(T value, String message) {
        if (value == null) {
            throw new IllegalStateException(message);
        }
        return value;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** A builder's required module was not set. */
    public static void checkBuilderRequirement(Class<?> type, Object value) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    public static int beginHeader(Parcel parcel, int header) {
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    public static void finishHeader(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        SafeParcelWriter.writeLong(parcel, id, value);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, false);
    }
}
