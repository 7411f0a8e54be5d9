/*
 * Stand-in for Firebase's FirebaseApp (firebase-common): the component container that hands out
 * FirebaseCrashlytics and FirebaseAnalytics. Firebase's servers can't be reached from here, so the
 * components only keep what they are given in memory and write it to the log.
 */
package com.google.firebase;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class FirebaseApp {

    private static FirebaseApp instance;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** Throws like Firebase does when initializeApp has not run. */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    /** The component of the given type, or null when this container has none. */
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        if (type == FirebaseCrashlytics.class) {
            return (T) FirebaseCrashlytics.getInstance();
        }
        if (type == FirebaseAnalytics.class) {
            return (T) FirebaseAnalytics.getInstance(context);
        }
        return null;
    }
}
