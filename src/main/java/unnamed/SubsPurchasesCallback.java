package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Second half of BillingWrapper.queryAllPurchases: joins the subscription purchases to the
 * one-time purchases found first and hands all of them to the callback; the query counts as
 * successful only when both were.
 */
public final class SubsPurchasesCallback implements PurchaseCallback {
    public final List inAppPurchases;
    public final boolean inAppSuccess;
    public final BillingWrapper wrapper;
    public final PurchaseCallback callback;

    public SubsPurchasesCallback(List inAppPurchases, boolean inAppSuccess, BillingWrapper wrapper, PurchaseCallback callback) {
        this.inAppPurchases = inAppPurchases;
        this.inAppSuccess = inAppSuccess;
        this.wrapper = wrapper;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<PurchaseInfo> purchases, boolean success) {
        List<PurchaseInfo> all = new ArrayList<>();
        if (inAppPurchases != null) {
            all.addAll(inAppPurchases);
        }
        if (purchases != null) {
            all.addAll(purchases);
        }
        if (callback != null) {
            callback.onSuccess(all, inAppSuccess && success);
        }
    }
}
