// Stand-in for an obfuscated Play Billing Library (not served) interface: the answer to a
// purchases query (QueryPurchasesCallback), the result and the owned purchases of the type asked.
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface xg1 {
    void a(BillingResult billingResult, List<Purchase> purchases);
}
