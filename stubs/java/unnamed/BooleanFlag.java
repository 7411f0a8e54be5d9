// Stand-in for the Google Mobile Ads SDK's boolean flag: a stored key with its default; there is no remote
// flag store here, so its value is the default.
package unnamed;

public final class BooleanFlag {
    public final String key;
    public final boolean defaultValue;
    public final boolean cacheable;

    private BooleanFlag(String key, boolean defaultValue, boolean cacheable) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.cacheable = cacheable;
    }

    public static BooleanFlag createNonCacheable(String key, boolean defaultValue) {
        return new BooleanFlag(key, defaultValue, false);
    }

    public Boolean getValue() {
        return defaultValue;
    }
}
