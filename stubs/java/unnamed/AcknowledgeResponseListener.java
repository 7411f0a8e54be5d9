// Stand-in for the Play Billing Library's (not served) acknowledge-purchase response listener; the
// app code calls its method by the obfuscated name c, and its own type name is not visible there.
// Implemented by AcknowledgeCallback.
package unnamed;

import com.android.billingclient.api.BillingResult;

public interface AcknowledgeResponseListener {
    void c(BillingResult billingResult);
}
