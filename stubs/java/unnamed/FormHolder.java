// Stand-in for a renamed User Messaging Platform (consent SDK, not served) internal: holds the configuration of the consent form currently in use (MultiTaskRunnable).
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public class FormHolder {
    public final AtomicReference<Object> formReference = new AtomicReference<>();
}
