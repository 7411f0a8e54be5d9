// Stand-in for an obfuscated Play Billing Library (not served) class: the billing client. It
// "connects" to the stand-in store (com.android.billingclient.api.PlayStoreStandIn) at once, and
// runs its requests (the task classes gl7, h23, hw2, j03, fi7) there. Members carry the names the
// callers use:
//   x() connected?   y(listener) connect   z() handler for answers   D(...) run a request
//   A(result) hand a failed purchase flow's result to the purchases listener
//   B() result of a request that could not be run   E(event) log an event
//   c answer handler, d holder of the purchases listener, e context, b_3 library version,
//   i/k/l/m/n/o_2/p/u what the connected service supports (all but u, alternative billing).
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b;
import com.google.android.gms.internal.play_billing.k;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class ii {
    /** Subscriptions supported. */
    public boolean i;
    /** Extra purchase-flow parameters supported. */
    public boolean k;
    /** Acknowledging and pending purchases supported. */
    public boolean l;
    /** Offer tokens supported. */
    public boolean m;
    /** Product package names supported. */
    public boolean n;
    /** Several products in one purchase supported. */
    public boolean o_2;
    /** Product details supported. */
    public boolean p;
    /** Alternative billing enabled. */
    public boolean u;
    public final String b_3 = "stand-in";
    /** Handler (main looper) the answers are delivered on. */
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Receiver d;
    public final Context e;
    private boolean connected;

    public ii(fx params, Context context, yg1 purchasesListener) {
        this.e = context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.d = new Receiver(purchasesListener);
    }

    /** Holds the purchases listener (b) that purchase-flow outcomes go to. */
    public static final class Receiver {
        public final yg1 b;

        Receiver(yg1 listener) {
            this.b = listener;
        }
    }

    public boolean x() {
        return connected;
    }

    /** Connects (the stand-in store is always there) and tells the listener before returning. */
    public void y(BillingListener listener) {
        if (!connected) {
            i = true;
            k = true;
            l = true;
            m = true;
            n = true;
            o_2 = true;
            p = true;
            u = false;
            connected = true;
        }
        listener.onSetupFinished(b.i);
    }

    public Handler z() {
        return c;
    }

    public void A(BillingResult billingResult) {
        deliverPurchases(billingResult, null);
    }

    public BillingResult B() {
        return connected ? b.k : b.j;
    }

    /**
     * Runs the request. The stand-in store answers locally, so the task runs at once on the
     * calling thread and is done before the time limit: onTimeout is never needed. The task's
     * listener answers arrive later on the handler.
     */
    public <T> Future<T> D(Callable<T> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask<T> future = new FutureTask<>(task);
        future.run();
        return future;
    }

    public void E(k event) {
        Log.d("BillingClient", "event " + event);
    }

    /** Posts a purchase flow's outcome to the purchases listener on the handler. */
    public void deliverPurchases(BillingResult billingResult, List<Purchase> purchases) {
        yg1 listener = d.b;
        if (listener != null) {
            c.post(() -> listener.b(billingResult, purchases));
        }
    }
}
