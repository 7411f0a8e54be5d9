// Stand-in for an obfuscated Play Billing Library (not served) task: acknowledges a purchase at
// the (stand-in) store and posts the result to the acknowledge listener.
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PlayStoreStandIn;
import com.android.billingclient.api.b;

import java.util.concurrent.Callable;

public final class gl7 implements Callable<Void> {
    public final ii client;
    public final p1 params;
    public final AcknowledgeResponseListener listener;

    public gl7(ii client, p1 params, AcknowledgeResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        BillingResult result = PlayStoreStandIn.acknowledge(params.a)
                ? b.i
                : b.a(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, "No purchase with this token.");
        client.c.post(() -> listener.c(result));
        return null;
    }
}
