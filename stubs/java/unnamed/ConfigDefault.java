// Stand-in for the Google Mobile Ads SDK's default listening executor under the name ProviderFactory reads it.
package unnamed;

public interface ConfigDefault extends BackgroundScheduler, ConfigValue {
}
