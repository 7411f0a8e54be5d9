// Stand-in for the Google Mobile Ads SDK's boolean config key.
package unnamed;

public class ConfigFlag extends ConfigKey {
    public ConfigFlag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
