// Stand-in for the Google Mobile Ads SDK's provider of its default config: holds and provides it.
package unnamed;

public class DefaultConfigProvider implements Provider3 {
    public final Object config;

    public DefaultConfigProvider(Object config) {
        this.config = config;
    }

    @Override
    public Object get() {
        return config;
    }
}
