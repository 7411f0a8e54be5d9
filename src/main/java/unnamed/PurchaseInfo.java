package unnamed;

import java.util.List;

/**
 * One purchase as the app keeps it: the product ids it covers (skus), when it was made, its order
 * id (null when empty) and its purchase token.
 */
public final class PurchaseInfo {
    public final List<String> skus;
    public final long purchaseTime;
    public final String orderId;
    public final String purchaseToken;

    public PurchaseInfo(List<String> skus, long purchaseTime, String orderId, String purchaseToken) {
        this.skus = skus;
        this.purchaseTime = purchaseTime;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }
}
