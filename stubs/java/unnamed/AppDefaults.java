// Stand-in for the Google Mobile Ads SDK's default providers: the default config provider (PROVIDER), the
// providers of the shared listening executor (executorProvider, EXECUTOR_FACTORY) and of the fallback
// (default) executor (FALLBACK_PROVIDER); an instance provides the value it holds.
package unnamed;

public class AppDefaults implements Provider2 {
    public static final DefaultConfigProvider PROVIDER = new DefaultConfigProvider(ConfigDefaults.DEFAULT);
    public static final Provider3 executorProvider = new AppDefaults(ConfigDefaults.DEFAULT);
    public static final Provider3 EXECUTOR_FACTORY = executorProvider;
    public static final Provider3 FALLBACK_PROVIDER = new AppDefaults(ConfigDefaults.DEFAULT_VALUE);

    public final Object value;

    public AppDefaults(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
