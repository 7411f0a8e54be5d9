// Stand-in for the Google Mobile Ads SDK's dagger module that provides a loader config.
package unnamed;

public class ConfigModule implements Provider3 {
    public final LoaderConfig config;

    public ConfigModule(LoaderConfig config) {
        this.config = config;
    }

    @Override
    public Object get() {
        return config;
    }
}
