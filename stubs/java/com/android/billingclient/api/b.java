// Stand-in for an obfuscated Play Billing Library class (library not served): the fixed results
// the client hands out, under the field names its callers read, and a(code, message) that makes
// any other result. Which result each field is follows from where the callers use it.
package com.android.billingclient.api;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

public final class b {
    /** Acknowledging is not supported by the connected service. */
    public static final BillingResult b = new BillingResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Acknowledging purchases is not supported.");
    /** An empty product type was asked for. */
    public static final BillingResult e = new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "Product type can't be empty.");
    /** The purchase flow was given parameters the service does not support. */
    public static final BillingResult f = new BillingResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Extra params for the purchase flow are not supported.");
    /** An empty purchase token was given. */
    public static final BillingResult g = new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.");
    /** Success. */
    public static final BillingResult i = new BillingResult(BillingResponseCode.OK, "");
    /** The client is not connected. */
    public static final BillingResult j = new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    /** The service did not answer in time. */
    public static final BillingResult k = new BillingResult(BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");
    /** Subscriptions are not supported. */
    public static final BillingResult l = new BillingResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support subscriptions.");
    /** Several products in one purchase are not supported. */
    public static final BillingResult m = new BillingResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support multi-item purchases.");
    /** Offer tokens are not supported. */
    public static final BillingResult n = new BillingResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support offer tokens.");
    /** Product details are not supported. */
    public static final BillingResult o = new BillingResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support ProductDetails.");
    /** No purchases listener was set on the client. */
    public static final BillingResult q = new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "No purchases updated listener was set.");

    private b() {
    }

    public static BillingResult a(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }
}
