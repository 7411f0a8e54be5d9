// Stand-in for the measurement library's preference reader that PreferenceWatcher calls
// (renamed internal of play-services-measurement, not served): read gives the value stored under
// key in the preferences, or null when there is none.
package unnamed;

import android.content.SharedPreferences;

public final class PreferenceReader {
    private PreferenceReader() {
    }

    public static Object read(SharedPreferences preferences, String key) {
        return preferences.getAll().get(key);
    }
}
