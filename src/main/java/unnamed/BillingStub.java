package unnamed;

public final class BillingStub extends com.google.android.gms.internal.play_billing.d implements BillingListener2 {

    // Not meant to be used; always fails.
    public BillingStub() {
        super(null);
        throw new NullPointerException();
    }

    /**
     * The int argument is ignored. Only this constructor completes.
     */
    public BillingStub(int i) {
        super(com.google.android.gms.internal.play_billing.k.v());
    }
}
