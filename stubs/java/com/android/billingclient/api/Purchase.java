// Stand-in for the Play Billing Library's Purchase (library not served): a purchase record read
// from its JSON text. Callers read the JSON as field c, the product ids with a() and the purchase
// token with b().
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class Purchase {
    /** The purchase JSON as given. */
    public final String originalJson;
    /** The parsed purchase JSON (orderId, productIds, purchaseTime, purchaseState, purchaseToken, acknowledged...). */
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        this.originalJson = json;
        this.c = new JSONObject(json);
    }

    /** The product ids this purchase covers ("productIds", or a single "productId"). */
    public ArrayList<String> a() {
        ArrayList<String> products = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (c.has("productId")) {
            products.add(c.optString("productId"));
        }
        return products;
    }

    /** The purchase token ("purchaseToken"), or null when the record has none. */
    public String b() {
        String token = c.optString("purchaseToken", null);
        return token == null || token.isEmpty() ? null : token;
    }
}
