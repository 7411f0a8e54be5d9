/*
 * Is a p2 subclass whose constructors differ only in the instance passed up: u0.x() for the int
 * form, whose argument is unused, and e.x() otherwise.
 */
package unnamed;

public final class DefaultAdOptions extends com.google.android.gms.internal.ads.p2 implements AdOptionsFactory {
    public DefaultAdOptions(int i) {
        super(com.google.android.gms.internal.ads.u0.x());
    }

    public DefaultAdOptions() {
        super(com.google.android.gms.internal.ads.e.x());
    }
}
