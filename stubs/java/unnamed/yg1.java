// Stand-in for an obfuscated Play Billing Library (not served) interface: the purchases-updated
// listener the client is built with (BillingWrapper). b(result, purchases) brings each purchase
// flow's outcome; purchases is null when there are none.
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface yg1 {
    void b(BillingResult billingResult, List<Purchase> purchases);
}
