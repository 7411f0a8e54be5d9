/*
 * Supplies the fixed format string "banner" on every get call.
 */
package unnamed;

public final class BannerFormatProvider implements DataProviderSource {
    @Override
    public final Object get() {
        return "banner";
    }
}
