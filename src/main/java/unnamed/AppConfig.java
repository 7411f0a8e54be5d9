/*
 * Bundles a component's collaborators as final fields that are read once from an AppConfigBuilder.
 * DEFAULT is built from a builder left at its initial values.
 */
package unnamed;

public final class AppConfig {
    public static final AppConfig DEFAULT = new AppConfig(new AppConfigBuilder());
    public final EventLogger eventLogger;
    public final Storage storage;
    public final Clock clock;
    public final Sampler sampler;
    public final NetworkClient networkClient;
    public final KeyValueMap foregroundCallbacks;
    public final KeyValueMap backgroundCallbacks;

    public AppConfig(AppConfigBuilder builder) {
        eventLogger = builder.eventLogger;
        networkClient = builder.networkClient;
        storage = builder.storage;
        // Each callback map is a new KeyValueMap built from the builder's map, not the builder's
        // own map object.
        foregroundCallbacks = new KeyValueMap<>(builder.foregroundCallbacks);
        backgroundCallbacks = new KeyValueMap<>(builder.backgroundCallbacks);
        clock = builder.clock;
        sampler = builder.sampler;
    }

}
