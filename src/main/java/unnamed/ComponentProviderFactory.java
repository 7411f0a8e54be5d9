/*
 * Provider that builds a new ProvidedComponent on each create call from a config string, a
 * settings component, a store and a timer component. The config and store providers are cast to
 * ConfigModule and StoreModule, so callers must pass those concrete types or create fails with a
 * ClassCastException.
 */
package unnamed;

public final class ComponentProviderFactory implements Provider2 {
    public final Provider3 configHolder;
    public final Provider3 settingsProvider;
    public final Provider3 storeProvider;
    public final Provider3 timerProvider;

    public ComponentProviderFactory(Provider3 configHolder, ProviderLink settingsProvider, Provider3 storeProvider, Provider3 timerProvider) {
        this.configHolder = configHolder;
        this.settingsProvider = settingsProvider;
        this.storeProvider = storeProvider;
        this.timerProvider = timerProvider;
    }

    @Override
    public final Object create() {
        return new ProvidedComponent((String) ((ConfigModule) this.configHolder).config.value, (SettingsComponent) this.settingsProvider.create(), ((StoreModule) this.storeProvider).provide(), (TimerComponent) this.timerProvider.create());
    }
}
