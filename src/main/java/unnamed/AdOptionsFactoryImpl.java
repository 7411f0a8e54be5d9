/*
 * Supplies AdOptionsFactory through an SDK base class; the int constructor argument only selects
 * which superclass value is passed.
 */
package unnamed;

public final class AdOptionsFactoryImpl extends com.google.android.gms.internal.ads.p2 implements AdOptionsFactory {
    public AdOptionsFactoryImpl() {
        super(com.google.android.gms.internal.ads.p.x());
    }

    public AdOptionsFactoryImpl(int marker) {
        super(com.google.android.gms.internal.ads.f0.x());
    }
}
