package unnamed;

/**
 * Posted by BillingManager.connect: connects the billing client and, once connected, hands every
 * owned purchase to the callback (BillingCallback; a failed connection is retried there).
 */
public final class ConnectTask implements Runnable {
    public final BillingWrapper wrapper;
    public final PurchaseCallback callback;

    public ConnectTask(BillingWrapper wrapper, PurchaseCallback callback) {
        this.wrapper = wrapper;
        this.callback = callback;
    }

    @Override
    public void run() {
        wrapper.billingClient.y(new BillingCallback(wrapper, callback));
    }
}
