// Stand-in for the Google Mobile Ads SDK's flag registry singleton (renamed internal; play-services-ads is not
// served): the store the ads code reads its config keys from. No remote config reaches it, so each key reads as
// its default (ConfigKeys) unless set.
package unnamed;

public final class ConfigManager {
    public static final ConfigManager instance = new ConfigManager();

    public final ConfigStore flags = new ConfigStore();

    private ConfigManager() {
    }
}
