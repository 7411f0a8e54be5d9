// Stand-in for the Google Mobile Ads SDK runtime's config: emptyConfig gives a new config store
// with nothing set.
package unnamed;

public final class RuntimeConfig {
    public ConfigStore emptyConfig() {
        return new ConfigStore();
    }
}
