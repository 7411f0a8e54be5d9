// Stand-in for the Google Mobile Ads SDK's config signal source: built on the executor it runs on.
package unnamed;

public class ConfigSource {
    public final ConfigValue executor;

    public ConfigSource(ConfigValue executor) {
        this.executor = executor;
    }
}
