// Stand-in for an obfuscated Play Billing Library (not served) task: asks the (stand-in) store for
// the owned purchases of one product type and posts them to the purchases query listener.
package unnamed;

import com.android.billingclient.api.PlayStoreStandIn;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b;

import java.util.List;
import java.util.concurrent.Callable;

public final class h23 implements Callable<Void> {
    public final ii client;
    public final String productType;
    public final xg1 listener;

    public h23(ii client, String productType, xg1 listener) {
        this.client = client;
        this.productType = productType;
        this.listener = listener;
    }

    @Override
    public Void call() {
        List<Purchase> purchases = PlayStoreStandIn.queryPurchases(productType);
        client.c.post(() -> listener.a(b.i, purchases));
        return null;
    }
}
