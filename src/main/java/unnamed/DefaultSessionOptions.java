/*
 * Is a p2 subclass built over the instance returned by c3.x().
 */
package unnamed;

public final class DefaultSessionOptions extends com.google.android.gms.internal.ads.p2
{
    public DefaultSessionOptions() {
        super(com.google.android.gms.internal.ads.c3.x());
    }
}
