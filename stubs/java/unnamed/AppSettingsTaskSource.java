// Stand-in for the Google Mobile Ads SDK's signal source of the app settings: holds the store.
package unnamed;

public class AppSettingsTaskSource implements ConfigTaskSource {
    public final AppSettingsStore settings;

    public AppSettingsTaskSource(AppSettingsStore settings) {
        this.settings = settings;
    }

    @Override
    public AdFuture createTask() {
        return new CompletedFuture<>(settings);
    }

    @Override
    public int getTaskId() {
        return 2;
    }
}
