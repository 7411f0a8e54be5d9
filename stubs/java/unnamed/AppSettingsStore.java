// Stand-in for the Google Mobile Ads SDK's app settings store: the settings JSON, its expiry in seconds (-1:
// none), record and version, and a flag.
package unnamed;

public class AppSettingsStore {
    public String appSettingsJson = "{}";
    public long appSettingsExpiry = -1;
    public Object appSettingsRecord;
    public long appSettingsVersion;
    public boolean flag;

    public boolean hasAppSettingsExpiry() {
        return appSettingsExpiry != -1;
    }

    public boolean isFlagSet() {
        return flag;
    }
}
