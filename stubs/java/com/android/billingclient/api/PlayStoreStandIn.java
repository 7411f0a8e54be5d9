// Stand-in for the Google Play billing service that the Play Billing client talks to (there is no
// Play Store on these machines and the Play Billing Library is not served). It answers the
// stand-in client (unnamed.ii and its tasks) from a fixed catalogue of the app's three products,
// whose ids come from the app code and whose prices are this stand-in's own (not store prices):
//   com.sylaren.soundrecord.iap.month            subscription  $1.99 a month
//   com.sylaren.soundrecord.iap.year             subscription  $9.99 a year, with a 3-day free trial offer
//   com.sylaren.soundrecord.voiceedit.iap.lifetime  one-time    $19.99
// The account owns nothing, and every purchase flow is answered as cancelled by the user, so
// nothing is ever paid: no key, setting, intent or date changes that.
// The one exception is for tests: setPaidForTest is package-private and meant only for code under
// src/test (placed in this package); app code cannot reach it.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlayStoreStandIn {
    /** Package name the catalogue and the purchases carry. */
    public static final String PACKAGE_NAME = "com.sylaren.soundrecord.voiceedit";

    public static final String MONTH = "com.sylaren.soundrecord.iap.month";
    public static final String YEAR = "com.sylaren.soundrecord.iap.year";
    public static final String LIFETIME = "com.sylaren.soundrecord.voiceedit.iap.lifetime";

    /** Product id -> product details JSON (the format unnamed.rf1 reads). */
    private static final Map<String, JSONObject> CATALOGUE = new LinkedHashMap<>();
    /** Product id -> purchase JSON of the products the account owns (only ever filled by tests). */
    private static final Map<String, JSONObject> OWNED = new LinkedHashMap<>();
    private static boolean paidForTest;
    private static int orders;

    static {
        try {
            CATALOGUE.put(MONTH, subscription(MONTH, "Pro monthly", "All Pro features, billed every month",
                    new JSONArray().put(offer("monthly", null, "standin-month-base",
                            phase("$1.99", 1_990_000L, "P1M", 1, 0)))));
            CATALOGUE.put(YEAR, subscription(YEAR, "Pro yearly", "All Pro features, billed every year",
                    new JSONArray()
                            .put(offer("yearly", "freetrial", "standin-year-trial",
                                    phase("Free", 0L, "P3D", 2, 1),
                                    phase("$9.99", 9_990_000L, "P1Y", 1, 0)))
                            .put(offer("yearly", null, "standin-year-base",
                                    phase("$9.99", 9_990_000L, "P1Y", 1, 0)))));
            CATALOGUE.put(LIFETIME, product(LIFETIME, "inapp", "Pro lifetime", "All Pro features, paid once")
                    .put("oneTimePurchaseOfferDetails", new JSONObject()
                            .put("formattedPrice", "$19.99")
                            .put("priceAmountMicros", 19_990_000L)
                            .put("priceCurrencyCode", "USD")
                            .put("offerIdToken", "standin-lifetime")));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private PlayStoreStandIn() {
    }

    /** The details JSON of a catalogue product of that type, or null when there is none. */
    public static synchronized String productDetailsJson(String productId, String productType) {
        JSONObject details = CATALOGUE.get(productId);
        if (details == null || !details.optString("type").equals(productType)) {
            return null;
        }
        return details.toString();
    }

    /** The purchases of that product type the account owns: none, outside tests. */
    public static synchronized List<Purchase> queryPurchases(String productType) {
        List<Purchase> purchases = new ArrayList<>();
        for (Map.Entry<String, JSONObject> entry : OWNED.entrySet()) {
            JSONObject details = CATALOGUE.get(entry.getKey());
            if (details != null && details.optString("type").equals(productType)) {
                purchases.add(toPurchase(entry.getValue()));
            }
        }
        return purchases;
    }

    /**
     * Answers a purchase flow for the product as the Play purchase screen would, and returns what
     * was bought: nothing (the user cancelled) unless a test has set the store to paid.
     */
    public static synchronized List<Purchase> buy(String productId, String productType) {
        List<Purchase> bought = new ArrayList<>();
        if (!paidForTest || productDetailsJson(productId, productType) == null) {
            return bought;
        }
        JSONObject purchase = purchaseJson(productId, false);
        OWNED.put(productId, purchase);
        bought.add(toPurchase(purchase));
        return bought;
    }

    /** Marks the owned purchase with that token as acknowledged; false when no owned purchase has it. */
    public static synchronized boolean acknowledge(String purchaseToken) {
        for (JSONObject purchase : OWNED.values()) {
            if (purchase.optString("purchaseToken").equals(purchaseToken)) {
                try {
                    purchase.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * TEST ONLY (package-private: for code under src/test in this package). paid=true makes
     * purchase flows complete as paid and gives the account the listed catalogue products at once
     * (already acknowledged); paid=false puts the store back as the app sees it: nothing owned,
     * every purchase cancelled.
     */
    static synchronized void setPaidForTest(boolean paid, String... ownedProductIds) {
        paidForTest = paid;
        OWNED.clear();
        if (!paid) {
            return;
        }
        for (String productId : ownedProductIds) {
            if (!CATALOGUE.containsKey(productId)) {
                throw new IllegalArgumentException("Not in the stand-in catalogue: " + productId);
            }
            OWNED.put(productId, purchaseJson(productId, true));
        }
    }

    private static JSONObject purchaseJson(String productId, boolean acknowledged) {
        orders++;
        try {
            return new JSONObject()
                    .put("orderId", String.format("GPA.STANDIN-%04d", orders))
                    .put("packageName", PACKAGE_NAME)
                    .put("productIds", new JSONArray().put(productId))
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", "standin-token-" + orders)
                    .put("quantity", 1)
                    .put("autoRenewing", "subs".equals(CATALOGUE.get(productId).optString("type")))
                    .put("acknowledged", acknowledged);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Purchase toPurchase(JSONObject json) {
        try {
            return new Purchase(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject product(String productId, String type, String title, String description) throws JSONException {
        return new JSONObject()
                .put("productId", productId)
                .put("type", type)
                .put("title", title)
                .put("name", title)
                .put("description", description)
                .put("packageName", PACKAGE_NAME)
                .put("skuDetailsToken", "standin-details-" + productId);
    }

    private static JSONObject subscription(String productId, String title, String description, JSONArray offers) throws JSONException {
        return product(productId, "subs", title, description).put("subscriptionOfferDetails", offers);
    }

    private static JSONObject offer(String basePlanId, String offerId, String offerToken, JSONObject... phases) throws JSONException {
        JSONArray pricingPhases = new JSONArray();
        for (JSONObject phase : phases) {
            pricingPhases.put(phase);
        }
        JSONObject offer = new JSONObject()
                .put("basePlanId", basePlanId)
                .put("offerIdToken", offerToken)
                .put("pricingPhases", pricingPhases);
        if (offerId != null) {
            offer.put("offerId", offerId);
        }
        return offer;
    }

    private static JSONObject phase(String formattedPrice, long priceMicros, String billingPeriod, int recurrenceMode, int cycles) throws JSONException {
        return new JSONObject()
                .put("formattedPrice", formattedPrice)
                .put("priceAmountMicros", priceMicros)
                .put("priceCurrencyCode", "USD")
                .put("billingPeriod", billingPeriod)
                .put("recurrenceMode", recurrenceMode)
                .put("billingCycleCount", cycles);
    }
}
