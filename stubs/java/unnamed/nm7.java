// Stand-in for an obfuscated Play Billing Library (not served) runnable: an acknowledge request
// that ran out of time answers its listener with the timeout result. The int is the kind of the
// merged lambda; callers pass 0.
package unnamed;

import com.android.billingclient.api.b;

public final class nm7 implements Runnable {
    public final int kind;
    public final ii client;
    public final AcknowledgeResponseListener listener;

    public nm7(int kind, ii client, AcknowledgeResponseListener listener) {
        this.kind = kind;
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.E(yw3.a(24, 3, b.k));
        listener.c(b.k);
    }
}
