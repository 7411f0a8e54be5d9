package unnamed;

import java.util.List;

/**
 * Details of the monthly and yearly subscriptions, asked for by BillingManager once billing is
 * ready. From each recurring pricing phase: the monthly price text (lastOrderId, kept under
 * "x86IAP0js4") and amount (priceMin); the yearly price text (priceText, kept under "x86IAP0js3")
 * and amount (priceMax), and the yearly free-trial length in days (retryCount, 0 without a trial).
 */
public final class SubsDetailsCallback implements ProductDetailsListener {
    public final BillingManager manager;

    public SubsDetailsCallback(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onProductDetailsResponse(List<rf1> productDetailsList) {
        for (rf1 product : productDetailsList) {
            OfferInfo offer = BillingWrapper.extractOfferInfo(product);
            rf1.b recurring = offer.recurringPhase;
            if (recurring == null || recurring.a.isEmpty()) {
                continue;
            }
            double amount = recurring.b / 1_000_000.0;
            if ("com.sylaren.soundrecord.iap.month".equals(product.c)) {
                manager.lastOrderId = recurring.a;
                manager.priceMin = amount;
                Checks2.putString(recurring.a, "x86IAP0js4");
            } else if ("com.sylaren.soundrecord.iap.year".equals(product.c)) {
                manager.priceText = recurring.a;
                manager.priceMax = amount;
                manager.retryCount = offer.freeTrialDays;
                Checks2.putString(recurring.a, "x86IAP0js3");
            }
        }
    }
}
