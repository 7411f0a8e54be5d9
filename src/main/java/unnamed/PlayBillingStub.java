/*
 * Implements BillingListener2 on top of a Play Billing library base class, constructed with a
 * value taken from that library.
 */
package unnamed;

public final class PlayBillingStub extends com.google.android.gms.internal.play_billing.d implements BillingListener2 {
   public PlayBillingStub() {
      super(com.google.android.gms.internal.play_billing.t.r());
   }
}
