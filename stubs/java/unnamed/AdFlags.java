// Stand-in for the Google Mobile Ads SDK's flags that select the preferred or the fallback executor
// (AppHelpers.selectConfigValue); there is no remote flag store here, so both keep their default
// (off) unless set in ConfigManager's store.
package unnamed;

public final class AdFlags {
    private AdFlags() {
    }

    public static final ConfigFlag preferredFlag = new ConfigFlag("gads:preferred_executor:enabled", false);
    public static final ConfigFlag fallbackFlag = new ConfigFlag("gads:fallback_executor:enabled", false);
}
