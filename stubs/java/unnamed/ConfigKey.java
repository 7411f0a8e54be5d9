// Stand-in for the Google Mobile Ads SDK's config key: a stored key name with its default value.
package unnamed;

public class ConfigKey {
    public final String key;
    public final Object defaultValue;

    public ConfigKey(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
