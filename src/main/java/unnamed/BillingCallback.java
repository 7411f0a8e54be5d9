/*
 * Reacts to billing-client connection events for one BillingWrapper and PurchaseCallback pair.
 * When setup succeeds it queries all purchases for the callback. A failed setup or a lost
 * connection instead goes through BillingWrapper.connectWithRetry with the same callback.
 */
package unnamed;

public final class BillingCallback implements BillingListener {

    public final PurchaseCallback callback;

    public final BillingWrapper billingWrapper;

    public BillingCallback(BillingWrapper billingWrapper, PurchaseCallback callback) {
        this.billingWrapper = billingWrapper;
        this.callback = callback;
    }

    @Override
    public final void onSetupFinished(com.android.billingclient.api.BillingResult billingResult) {
        // a response code of 0 means the connection succeeded
        if (billingResult.a == 0) {
            this.billingWrapper.queryAllPurchases(this.callback);
        } else {
            BillingWrapper.connectWithRetry(this.billingWrapper, this.callback);
        }
    }

    @Override
    public final void onServiceDisconnected() {
        // A dropped connection takes the same retry path as a failed setup.
        BillingWrapper.connectWithRetry(this.billingWrapper, this.callback);
    }
}
