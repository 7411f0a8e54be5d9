// Stand-in for the Google Mobile Ads SDK's flags that SwitchingCallable reads, with their defaults.
package unnamed;

public final class Flags {
    private Flags() {
    }

    public static final ConfigKey adapterClassNames = new ConfigKey("gads:adapter_class_names", "");
    public static final ConfigKey adapterVersionCacheEnabled = new ConfigKey("gads:adapter_version_cache:enabled", false);
    public static final ConfigKey appSettingsExpiryEnabled = new ConfigKey("gads:app_settings_expiry:enabled", false);
    public static final ConfigKey appSettingsVersionLimit = new ConfigKey("gads:app_settings_version_limit", Long.MAX_VALUE);
}
