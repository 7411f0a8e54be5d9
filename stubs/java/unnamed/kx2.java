// Stand-in for an obfuscated Play Billing Library (not served) runnable: a product details query
// that ran out of time answers its listener with the timeout result and an empty list. The int is
// the kind of the merged lambda; callers pass 0.
package unnamed;

import com.android.billingclient.api.b;

import java.util.ArrayList;

public final class kx2 implements Runnable {
    public final int kind;
    public final ii client;
    public final sf1 listener;

    public kx2(int kind, ii client, sf1 listener) {
        this.kind = kind;
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.E(yw3.a(24, 7, b.k));
        listener.a(b.k, new ArrayList<>());
    }
}
