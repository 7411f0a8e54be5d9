/*
 * Both constructors pass the same value from a3.y() to the base class, and the int argument is
 * ignored.
 */
package unnamed;

public final class DefaultAdRequest extends com.google.android.gms.internal.ads.p2 {
    public DefaultAdRequest() {
        super(com.google.android.gms.internal.ads.a3.y());
    }

    public DefaultAdRequest(int i) {
        super(com.google.android.gms.internal.ads.a3.y());
    }
}
