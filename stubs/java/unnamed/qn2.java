// Stand-in for an obfuscated Play Billing Library (not served) runnable: a purchases query that
// ran out of time answers its listener with the timeout result and no purchases. The int is the
// kind of the merged lambda; callers pass 0.
package unnamed;

import com.android.billingclient.api.b;

public final class qn2 implements Runnable {
    public final int kind;
    public final ii client;
    public final xg1 listener;

    public qn2(int kind, ii client, xg1 listener) {
        this.kind = kind;
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.E(yw3.a(24, 9, b.k));
        listener.a(b.k, jx2.y);
    }
}
