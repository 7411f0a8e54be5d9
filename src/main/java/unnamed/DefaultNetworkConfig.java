/*
 * Builds its base object from the value q3.x() returns and adds no state of its own.
 */
package unnamed;

public final class DefaultNetworkConfig extends com.google.android.gms.internal.ads.p2 {
    public DefaultNetworkConfig() {
        super(com.google.android.gms.internal.ads.q3.x());
    }
}
