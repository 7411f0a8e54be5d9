// Stand-in for a Google Mobile Ads SDK flag read through get(): a key with its default; there is
// no remote flag store here, so get() gives the default.
package unnamed;

public class FlagValue extends ConfigKey {
    public FlagValue(String key, Object defaultValue) {
        super(key, defaultValue);
    }

    public Object get() {
        return defaultValue;
    }
}
