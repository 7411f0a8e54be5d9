package unnamed;

/**
 * Posted by BillingWrapper for a purchase that went through: hands it to the wrapper's listener,
 * when one is set, on the main thread. The int is the kind of the merged lambda; callers pass 1.
 */
public final class e90 implements Runnable {
    public final int kind;
    public final BillingWrapper wrapper;
    public final PurchaseInfo purchase;

    public e90(int kind, BillingWrapper wrapper, PurchaseInfo purchase) {
        this.kind = kind;
        this.wrapper = wrapper;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        BillingErrorListener listener = wrapper.listener;
        if (listener != null) {
            listener.onPurchaseSuccess(purchase);
        }
    }
}
