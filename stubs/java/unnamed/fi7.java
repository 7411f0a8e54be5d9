// Stand-in for an obfuscated Play Billing Library (not served) task: asks the (stand-in) store for
// a buy intent from the product id and type alone; answered as j03 does.
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class fi7 implements Callable<Bundle> {
    public final ii client;
    public final String productId;
    public final String productType;

    public fi7(ii client, String productId, String productType) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Bundle call() {
        return j03.buyIntent(client, productId, productType);
    }
}
