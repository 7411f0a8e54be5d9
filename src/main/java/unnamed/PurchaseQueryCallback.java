/*
 * Handles a purchase query started by BillingManager.refreshPurchases. It checks whether any
 * returned purchase holds one of the three product ids and updates the manager's ownership flag
 * and its stored copy. Listeners are notified only when the flag actually changes. With
 * showFeedback set, it also shows a toast for the failure, not-found and found outcomes.
 */
package unnamed;

import android.content.Context;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.voiceedit.R;

import java.util.Iterator;
import java.util.List;

public final class PurchaseQueryCallback implements PurchaseCallback {

    public final BillingManager manager;
    public final boolean showFeedback;

    public PurchaseQueryCallback(boolean showFeedback, BillingManager manager) {
        this.showFeedback = showFeedback;
        this.manager = manager;
    }

    @Override
    public final void onSuccess(List purchases, boolean success) {
        boolean z = this.showFeedback;
        // A failed query leaves the flag and storage unchanged.
        if (!success) {
            if (z) {
                ToastUtils.show(App.ServiceLocator.getApplication(), App.ServiceLocator.getApplication().getString(R.string.jm));
                return;
            }
            return;
        }
        Iterator iterator = purchases.iterator();
        boolean z2 = false;
        // Stops at the first purchase holding any of the three ids; an empty list leaves z2 false.
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }

            PurchaseInfo record = (PurchaseInfo) iterator.next();
            List<String> recordSkus = record.skus;
            if (recordSkus != null && recordSkus.contains("com.sylaren.soundrecord.iap.month")) {
                z2 = true;
                break;
            }
            List<String> recordSkus2 = record.skus;
            if (recordSkus2 != null && recordSkus2.contains("com.sylaren.soundrecord.iap.year")) {
                z2 = true;
                break;
            }
            List<String> recordSkus3 = record.skus;
            if (recordSkus3 != null && recordSkus3.contains("com.sylaren.soundrecord.voiceedit.iap.lifetime")) {
                z2 = true;
                break;
            }
        }
        String string;
        // Not found: after the optional toast, the flag is cleared only if it was set; if it was
        // already false, the method returns without notifying.
        if (!z2) {
            if (z) {
                Context application = App.ServiceLocator.getApplication();
                Context context = App.ServiceLocator.getApplication();
                string = context.getString(R.string.jo, context.getString(R.string.ae));
                ToastUtils.show(application, string);
            }
            if (!this.manager.hasPurchase) {
                return;
            }
            this.manager.hasPurchase = false;
            Checks2.put(Boolean.FALSE, "x86IAP0js0");
        } else {
            if (z) {
                ToastUtils.show(App.ServiceLocator.getApplication(), App.ServiceLocator.getApplication().getString(R.string.jn));
            }
            // Found and already owned: the method returns without writing storage or notifying.
            if (this.manager.hasPurchase) {
                return;
            }
            this.manager.hasPurchase = true;
            Checks2.put(Boolean.TRUE, "x86IAP0js0");
        }
        // Reached only when the flag flipped in either direction.
        this.manager.notifyListeners();
    }
}
