/*
 * Builder subclass of p2 seeded with q.B(); the int constructor ignores its argument.
 */
package unnamed;

public final class AdsMessageBuilder extends com.google.android.gms.internal.ads.p2 implements AdOptionsFactory {
    public AdsMessageBuilder() {
        super(com.google.android.gms.internal.ads.q.B());
    }

    public AdsMessageBuilder(int i) {
        this();
    }
}
