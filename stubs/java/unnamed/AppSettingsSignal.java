// Stand-in for the Google Mobile Ads SDK's app settings signal, held as built.
package unnamed;

public class AppSettingsSignal {
    public final String appSettingsJson;
    public final boolean flagSet;
    public final boolean preferencesEnabled;
    public final boolean hasRecord;
    public final boolean belowVersionLimit;

    public AppSettingsSignal(String appSettingsJson, boolean flagSet, boolean preferencesEnabled, boolean hasRecord,
            boolean belowVersionLimit) {
        this.appSettingsJson = appSettingsJson;
        this.flagSet = flagSet;
        this.preferencesEnabled = preferencesEnabled;
        this.hasRecord = hasRecord;
        this.belowVersionLimit = belowVersionLimit;
    }
}
