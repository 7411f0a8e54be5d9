/*
 * Is a p2 subclass built over the instance returned by s3.x().
 */
package unnamed;

public final class DefaultSettingsOptions extends com.google.android.gms.internal.ads.p2
{
    public DefaultSettingsOptions() {
        super(com.google.android.gms.internal.ads.s3.x());
    }
}
