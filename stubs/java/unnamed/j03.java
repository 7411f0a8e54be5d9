// Stand-in for an obfuscated Play Billing Library (not served) task: asks the (stand-in) store for
// a buy intent with the full purchase-flow parameters. The store answers the purchase right away
// (cancelled by the user, as nothing can be paid here) and that answer goes to the client's
// purchases listener; the response bundle says the purchase screen may be shown (RESPONSE_CODE 0,
// no BUY_INTENT since there is no Play purchase screen).
package unnamed;

import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PlayStoreStandIn;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b;

import java.util.List;
import java.util.concurrent.Callable;

public final class j03 implements Callable<Bundle> {
    public final ii client;
    public final int apiVersion;
    public final String productId;
    public final String productType;
    public final si flowParams;
    public final Bundle extraParams;

    public j03(ii client, int apiVersion, String productId, String productType, si flowParams, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.productType = productType;
        this.flowParams = flowParams;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() {
        return buyIntent(client, productId, productType);
    }

    /** Shared with fi7: lets the store answer the purchase and returns the buy-intent response. */
    static Bundle buyIntent(ii client, String productId, String productType) {
        List<Purchase> bought = PlayStoreStandIn.buy(productId, productType);
        if (bought.isEmpty()) {
            client.deliverPurchases(b.a(BillingClient.BillingResponseCode.USER_CANCELED, "The user cancelled the purchase."), null);
        } else {
            client.deliverPurchases(b.i, bought);
        }
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", BillingClient.BillingResponseCode.OK);
        response.putString("DEBUG_MESSAGE", "");
        return response;
    }
}
