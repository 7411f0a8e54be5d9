// Stand-in for a renamed User Messaging Platform (consent SDK, not served) internal: the consent information manager: its handler and its form loader (ConsentFormLoadTask).
package unnamed;

import android.os.Handler;

public class ConsentManager {
    public Handler handler;
    public ConsentFormLoader formLoader;
}
