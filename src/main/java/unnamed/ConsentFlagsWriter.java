/*
 * Action that builds a z0 from the stored flag and value, then sets it on the given builder's c0
 * through c0.I.
 */
package unnamed;

public final class ConsentFlagsWriter implements RequestBuilderAction {

    public final boolean flag;
    public final int value;

    /**
     * Takes value first and flag second.
     */
    public ConsentFlagsWriter(int value, boolean flag) {
        this.flag = flag;
        this.value = value;
    }

    @Override
    public final void applyTo(RequestBuilder w) {
        com.google.android.gms.internal.ads.p2 builder = com.google.android.gms.internal.ads.z0.x();
        // The flag is written through z only when B() differs from it, while A always writes
        // value.
        if (((com.google.android.gms.internal.ads.z0) builder.v_2).B() != flag) {
            builder.h();
            com.google.android.gms.internal.ads.z0.z((com.google.android.gms.internal.ads.z0) builder.v_2, flag);
        }
        // h() is called before each write to the builder's v_2, and before the write to w.v_2 as
        // well.
        builder.h();
        com.google.android.gms.internal.ads.z0.A((com.google.android.gms.internal.ads.z0) builder.v_2, value);
        com.google.android.gms.internal.ads.z0 message = (com.google.android.gms.internal.ads.z0) builder.f();
        w.h();
        com.google.android.gms.internal.ads.c0.I((com.google.android.gms.internal.ads.c0) w.v_2, message);
    }
}
