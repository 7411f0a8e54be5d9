/*
 * Collects modules for an ad component and builds it on top of the app-level dependencies. The
 * listener, event-listener and dispatcher modules are created fresh on every build.
 */
package unnamed;

public final class DependencyComponentBuilder implements AdComponentBuilder {
  public AdEventModule eventModule;

  public AdContextModule contextModule;

  public AdRequestModule requestModule;

  public AdSettingsModule settingsModule;

  public final AppComponent dependencies;

  public DependencyComponentBuilder(AppComponent paramAppComponent) {
    this.dependencies = paramAppComponent;
  }

  @Override
  public final AdComponentBuilder setEventModule(AdEventModule paramEventModule) {
    this.eventModule = paramEventModule;
    return this;
  }

  @Override
  public final AdComponentBuilder setContextModule(AdContextModule paramContextModule) {
    this.contextModule = paramContextModule;
    return this;
  }

  @Override
  public final AdComponent build() {
    // The request and settings modules have no setter here, so they are only non-null if assigned
    // through the public fields. Both go to checkBuilderRequirement before construction. The event
    // and context modules are passed as they are, even when null.
    Analytics.checkBuilderRequirement(AdRequestModule.class, this.requestModule);
    Analytics.checkBuilderRequirement(AdSettingsModule.class, this.settingsModule);
    return new AdComponent(this.dependencies, new ListenerModule(), new ListenerModule(), new EventListenerModule(), new ListenerModule(), this.requestModule, this.settingsModule, new AdDispatcher(), this.eventModule, this.contextModule);
  }
}
