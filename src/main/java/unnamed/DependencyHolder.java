/*
 * Holder for two value sources, a result handler and a settings store, all fixed at construction.
 * The constructor takes InstanceValueSource arguments but stores them as ValueSource, so readers
 * see only that type.
 */
package unnamed;

public final class DependencyHolder {
    public final ValueSource primaryScheduler;
    public final ValueSource secondaryScheduler;
    public final ResultHandler resultHandler;
    public final SettingsStore settings;

    public DependencyHolder(InstanceValueSource primarySource,
                            InstanceValueSource secondarySource,
                            ResultHandler mainThreadTaskRunner,
                            SettingsStore settings) {
        this.primaryScheduler = primarySource;
        this.secondaryScheduler = secondarySource;
        this.resultHandler = mainThreadTaskRunner;
        this.settings = settings;
    }
}
