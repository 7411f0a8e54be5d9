// Stand-in for the Play Billing Library's BillingResult (library not served): a response code and
// its debug message. The app reads them as the fields a and b (their obfuscated names) and through
// getResponseCode().
package com.android.billingclient.api;

public final class BillingResult {
    /** Response code: 0 is OK, see BillingClient.BillingResponseCode. */
    public final int a;
    /** Debug message, never null. */
    public final String b;

    public BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage != null ? debugMessage : "";
    }

    public int getResponseCode() {
        return a;
    }

    public String getDebugMessage() {
        return b;
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + b;
    }
}
