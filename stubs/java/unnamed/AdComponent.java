// Stand-in for the Google Mobile Ads SDK's ad component: holds its dependencies and modules and makes loader
// builders.
package unnamed;

public class AdComponent {
    public final Object[] modules;

    public AdComponent(Object dependencies, ListenerModule first, ListenerModule second, EventListenerModule events,
            ListenerModule third, AdRequestModule requestModule, AdSettingsModule settingsModule, Object dispatcher,
            AdEventModule eventModule, AdContextModule contextModule) {
        this.modules = new Object[] {dependencies, first, second, events, third, requestModule, settingsModule,
                dispatcher, eventModule, contextModule};
    }

    public LoaderComponentBuilder newLoaderBuilder() {
        return new LoaderComponentBuilder();
    }
}
