// Stand-in for the Google Mobile Ads SDK's settings entry: app settings with the executor it runs on.
package unnamed;

public class SettingsEntry {
    public final AppSettings settings;
    public final Object executor;

    public SettingsEntry(AppSettings settings, Object executor) {
        this.settings = settings;
        this.executor = executor;
    }
}
