// Stand-in for the Google Mobile Ads SDK's long config key.
package unnamed;

public class LongConfigKey extends ConfigKey {
    public LongConfigKey(String key, long defaultValue) {
        super(key, defaultValue);
    }
}
