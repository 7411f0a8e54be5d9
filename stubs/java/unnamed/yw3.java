// Stand-in for an obfuscated Play Billing Library (not served) helper: makes the event the client
// logs for a result (reason code, operation code, the result's code and message).
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.k;

public final class yw3 {
    private yw3() {
    }

    public static k a(int reason, int operation, BillingResult billingResult) {
        return new k(reason, operation, billingResult.a, billingResult.b);
    }
}
