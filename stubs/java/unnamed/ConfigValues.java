// Stand-in for the Google Mobile Ads SDK's choice of executors that AppHelpers.selectConfigValue
// picks from by flag. The SDK's thread pools can't be had here, so all three run on the shared
// background pool (ConfigDefaults.executor); they stay distinct objects.
package unnamed;

public final class ConfigValues {
    private ConfigValues() {
    }

    public static final ConfigValue PREFERRED = new ListeningExecutor(ConfigDefaults.executor);
    public static final ConfigValue FALLBACK = new ListeningExecutor(ConfigDefaults.executor);
    public static final ConfigValue DEFAULT = ConfigDefaults.DEFAULT;
}
