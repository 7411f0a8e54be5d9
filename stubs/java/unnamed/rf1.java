// Stand-in for an obfuscated Play Billing Library (not served) class: one product's details, read
// from the details JSON the (stand-in) store sends. Field and nested-class names are the ones the
// callers use: b the JSON, c the product id, d the product type ("subs" or "inapp"), f the details
// token, g the serialized doc id, h the subscription offers (null for one-time products), a() the
// one-time offer (null for subscriptions).
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class rf1 {
    public final String originalJson;
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String f;
    public final String g;
    public final List<d> h;
    private final a oneTimeOffer;

    public rf1(String json) throws JSONException {
        this.originalJson = json;
        this.b = new JSONObject(json);
        this.c = b.optString("productId");
        this.d = b.optString("type");
        this.f = b.optString("skuDetailsToken");
        this.g = b.optString("serializedDocid");
        JSONArray offers = b.optJSONArray("subscriptionOfferDetails");
        if (offers != null) {
            List<d> list = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++) {
                list.add(new d(offers.getJSONObject(i)));
            }
            this.h = list;
        } else {
            this.h = null;
        }
        JSONObject oneTime = b.optJSONObject("oneTimePurchaseOfferDetails");
        this.oneTimeOffer = oneTime != null ? new a(oneTime) : null;
    }

    public a a() {
        return oneTimeOffer;
    }

    /** A one-time product's offer: a the shown price, b the offer token, c the price in micros. */
    public static final class a {
        public final String a;
        public final String b;
        public final long c;

        a(JSONObject json) {
            this.a = json.optString("formattedPrice");
            this.b = json.optString("offerIdToken");
            this.c = json.optLong("priceAmountMicros");
        }
    }

    /**
     * One pricing phase of a subscription offer: a the shown price, b the price in micros (0 for a
     * free trial), c the billing period (ISO 8601, e.g. "P1M", "P3D"), d the recurrence mode (1 for
     * the recurring phase).
     */
    public static final class b {
        public final String a;
        public final long b;
        public final String c;
        public final int d;

        b(JSONObject json) {
            this.a = json.optString("formattedPrice");
            this.b = json.optLong("priceAmountMicros");
            this.c = json.optString("billingPeriod");
            this.d = json.optInt("recurrenceMode");
        }
    }

    /** The pricing phases of an offer, in order, in a. */
    public static final class c {
        public final List<b> a;

        c(JSONArray phases) throws JSONException {
            List<b> list = new ArrayList<>();
            if (phases != null) {
                for (int i = 0; i < phases.length(); i++) {
                    list.add(new b(phases.getJSONObject(i)));
                }
            }
            this.a = list;
        }
    }

    /** One subscription offer: a its offer token, b its pricing phases. */
    public static final class d {
        public final String a;
        public final c b;

        d(JSONObject json) throws JSONException {
            this.a = json.optString("offerIdToken");
            this.b = new c(json.optJSONArray("pricingPhases"));
        }
    }
}
