package unnamed;

import java.util.List;

/**
 * Details of the lifetime product, asked for by BillingManager once billing is ready: its shown
 * price becomes the manager's lifetime price (lastSku) and is kept under "x86IAP0js2" for the next
 * start.
 */
public final class InAppDetailsCallback implements ProductDetailsListener {
    public final BillingManager manager;

    public InAppDetailsCallback(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onProductDetailsResponse(List<rf1> productDetailsList) {
        for (rf1 product : productDetailsList) {
            rf1.a offer = product.a();
            if (!"com.sylaren.soundrecord.voiceedit.iap.lifetime".equals(product.c) || offer == null || offer.a.isEmpty()) {
                continue;
            }
            manager.lastSku = offer.a;
            Checks2.putString(offer.a, "x86IAP0js2");
        }
    }
}
