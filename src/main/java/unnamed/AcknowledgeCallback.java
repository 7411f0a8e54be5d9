package unnamed;

import com.android.billingclient.api.BillingResult;

/**
 * Answer of the acknowledge request BillingWrapper sends for a new purchase: once acknowledged the
 * purchase goes to the wrapper's listener as a success (on the main thread); otherwise the failure
 * goes to it.
 */
public final class AcknowledgeCallback implements AcknowledgeResponseListener {
    public final BillingWrapper wrapper;
    public final PurchaseInfo purchase;

    public AcknowledgeCallback(BillingWrapper wrapper, PurchaseInfo purchase) {
        this.wrapper = wrapper;
        this.purchase = purchase;
    }

    @Override
    public void c(BillingResult billingResult) {
        if (billingResult.a == 0) {
            wrapper.mainHandler.post(new e90(1, wrapper, purchase));
            return;
        }
        BillingErrorListener listener = wrapper.listener;
        if (listener != null) {
            listener.onError(new BillingError(billingResult.a, billingResult.b));
        }
    }
}
