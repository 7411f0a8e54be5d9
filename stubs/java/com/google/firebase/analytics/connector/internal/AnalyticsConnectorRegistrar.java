// Stand-in for Firebase Analytics' connector registrar (firebase-analytics, not served): the
// factory lambda of its component, which here hands out the FirebaseAnalytics stand-in from the
// container.
package com.google.firebase.analytics.connector.internal;

import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.ComponentLookup;

public final class AnalyticsConnectorRegistrar {
    private AnalyticsConnectorRegistrar() {
    }

    public static Object _lambda$getComponents$0(ComponentLookup components) {
        return components.get(FirebaseAnalytics.class);
    }
}
