package unnamed;

/**
 * Listener of BillingManager (addListener/removeListener): told the outcome of a purchase started
 * for a request id, and told each time the purchase state (BillingManager.hasPurchase) may have
 * changed, so screens can drop ads and open premium features.
 */
public interface AdCallback {
    void onPurchaseResult(String requestID, boolean success);

    void onPurchaseStateChanged();
}
