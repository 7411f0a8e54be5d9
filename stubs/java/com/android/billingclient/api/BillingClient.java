// Stand-in for the Play Billing Library's BillingClient (library not served): only the response
// code constants the app and the other stand-ins use.
package com.android.billingclient.api;

public final class BillingClient {
    private BillingClient() {
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;

        private BillingResponseCode() {
        }
    }
}
