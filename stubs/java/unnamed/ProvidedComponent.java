// Stand-in for the Google Mobile Ads SDK's component built from a name, settings, a store and a timer.
package unnamed;

public class ProvidedComponent {
    public final String name;
    public final SettingsComponent settings;
    public final Object store;
    public final TimerComponent timer;

    public ProvidedComponent(String name, SettingsComponent settings, Object store, TimerComponent timer) {
        this.name = name;
        this.settings = settings;
        this.store = store;
        this.timer = timer;
    }
}
