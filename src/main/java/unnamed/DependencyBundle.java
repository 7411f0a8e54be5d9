/*
 * Holds a config provider, session manager and storage helper together in public final fields,
 * assigned once by the constructor without null checks.
 */
package unnamed;

public final class DependencyBundle {
    public final ConfigProvider config;
    public final SessionManager session;
    public final StorageHelper storage;

    public DependencyBundle(ConfigProvider config, SessionManager sessionManager, StorageHelper storageHelper) {
        this.config = config;
        this.session = sessionManager;
        this.storage = storageHelper;
    }
}
