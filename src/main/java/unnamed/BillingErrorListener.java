package unnamed;

/**
 * BillingWrapper's listener (set by BillingManager): a purchase that went through, or a purchase
 * flow that failed or was cancelled.
 */
public interface BillingErrorListener {
    void onPurchaseSuccess(PurchaseInfo purchase);

    void onError(BillingError error);
}
