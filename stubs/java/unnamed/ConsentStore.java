// Stand-in for a renamed User Messaging Platform (consent SDK, not served) internal: the stored consent information, kept in SharedPreferences (MultiTaskRunnable).
package unnamed;

import android.content.SharedPreferences;

public class ConsentStore {
    public final SharedPreferences preferences;

    public ConsentStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
