package unnamed;

/**
 * View model of the settings tab (SettingsFragment). The tab keeps its state in RecordSettings and
 * the shared view models, so this only carries the loading events of BaseTrack.
 */
public class SettingsViewModel extends BaseTrack {
}
