/*
 * Factory that builds a new RuntimeService on every get() from five stored providers. The
 * providers resolve in order into two TimeSources, an EventScheduler, an EventUploader and a
 * StartupInitializer.
 */
package unnamed;

public final class CompositeProviderFactory implements ObjectFactory {
    /**
     * Every field is stored as Object and cast to ValueProvider only in get(), so a wrong type
     * fails there with ClassCastException.
     */
    public final Object primaryProvider;
    public final Object secondaryProvider;
    public final Object configProvider;
    public final Object sessionProvider;
    public final Object settingsProvider;

    /**
     * The parameter names differ from the field names; only argument order decides which provider
     * fills which RuntimeService slot.
     */
    public CompositeProviderFactory(Object dependentModule,
                                    Object serviceModule,
                                    Object storageExecutor,
                                    Object storeMigrationExecutor,
                                    Object configurationSettings) {
        this.primaryProvider = dependentModule;
        this.secondaryProvider = serviceModule;
        this.configProvider = storageExecutor;
        this.sessionProvider = storeMigrationExecutor;
        this.settingsProvider = configurationSettings;
    }

    @Override
    public Object get() {
        // Each call asks every provider again, so nothing is cached between calls.
        return new RuntimeService((TimeSource) ((ValueProvider) this.primaryProvider).get(),
                (TimeSource) ((ValueProvider) this.secondaryProvider).get(),
                (EventScheduler) ((ValueProvider) this.configProvider).get(),
                (EventUploader) ((ValueProvider) this.sessionProvider).get(),
                (StartupInitializer) ((ValueProvider) this.settingsProvider).get());
    }

}
