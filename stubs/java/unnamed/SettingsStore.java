// Stand-in for a Google Mobile Ads SDK settings store: its preferences and the current value of the
// watched key.
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicReference;

public class SettingsStore {
    public final SharedPreferences preferences;
    public final AtomicReference<Object> currentValue = new AtomicReference<>();

    public SettingsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
