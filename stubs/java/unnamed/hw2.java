// Stand-in for an obfuscated Play Billing Library (not served) task: asks the (stand-in) store for
// the details of each product in the query and posts those found to the listener. The int is the
// kind of the merged lambda; callers pass 0.
package unnamed;

import android.util.Log;

import com.android.billingclient.api.PlayStoreStandIn;
import com.android.billingclient.api.b;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class hw2 implements Callable<Void> {
    public final int kind;
    public final ii client;
    public final bh1 params;
    public final sf1 listener;

    public hw2(int kind, ii client, bh1 params, sf1 listener) {
        this.kind = kind;
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        ArrayList<rf1> found = new ArrayList<>();
        for (Object item : params.a) {
            bh1.b product = (bh1.b) item;
            String json = PlayStoreStandIn.productDetailsJson(product.a, product.b);
            if (json == null) {
                continue;
            }
            try {
                found.add(new rf1(json));
            } catch (JSONException e) {
                Log.w("BillingClient", "Got a JSON exception trying to decode ProductDetails.", e);
            }
        }
        client.c.post(() -> listener.a(b.i, found));
        return null;
    }
}
