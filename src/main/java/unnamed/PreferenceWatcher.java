/*
 * Preference listener that keeps a SettingsStore's currentValue in step with one key of that
 * store's preferences, read through PreferenceReader; the preferences passed to the callback are
 * ignored.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PreferenceWatcher
    implements SharedPreferences.OnSharedPreferenceChangeListener {

  public final String key;

  public final SettingsStore owner;

  @Override
  public final void onSharedPreferenceChanged(SharedPreferences preferences1, String key) {
    // Re-reads the watched key, whichever key actually changed.
    owner.currentValue.set(PreferenceReader.read(owner.preferences, this.key));
  }

  public PreferenceWatcher(SettingsStore settingsStore, String key) {
    this.key = key;
    owner = settingsStore;
  }
}
