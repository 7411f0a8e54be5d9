// Stand-in for the Google Mobile Ads SDK's loader component builder: the modules set on it, and build.
package unnamed;

public class LoaderBuilder {
    /** The built component. */
    public static class Component {
        private final FormatLoader loader;

        Component(FormatLoader loader) {
            this.loader = loader;
        }

        public FormatLoader loader() {
            return loader;
        }
    }

    public ConfigModule configModule;
    public AdEventHandler eventHandler;
    public AdLoaderProvider loaderProvider;
    public OptionalModule extraModule;

    public Component build() {
        return new Component(new FormatLoader(this));
    }
}
