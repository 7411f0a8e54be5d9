// Stand-in for an obfuscated Play Billing Library (not served) interface: the answer to a product
// details query, the result and the details found (an empty list when none).
package unnamed;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;

public interface sf1 {
    void a(BillingResult billingResult, ArrayList productDetailsList);
}
