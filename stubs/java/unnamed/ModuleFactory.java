// Stand-in for the Google Mobile Ads SDK's database module: the providers of the context and the database
// config.
package unnamed;

public class ModuleFactory implements Provider3 {
    public final Provider3 contextProvider;
    public final Provider3 configProvider;

    public ModuleFactory(Provider3 contextProvider, Provider3 configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        return configProvider.get();
    }
}
