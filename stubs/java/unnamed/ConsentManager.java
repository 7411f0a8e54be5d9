// Stand-in for a renamed User Messaging Platform (consent SDK, not served) internal: the consent information manager: its handler and its form loader (ConsentFormLoadTask); for a consent information update (MultiTaskRunnable) the app, the stored consent, the request factory, the response configuration, the holder of the current form configuration and its executors. The consent servers can't be reached from here, so sending a request fails with a ConsentException.
package unnamed;

import android.app.Application;
import android.os.Handler;

public class ConsentManager {
    public Handler handler;
    public ConsentFormLoader formLoader;
    public Application application;
    public ConsentStore consentStore;
    public ConsentRequestFactory requestFactory;
    public Object responseConfig;
    public final FormHolder formHolder = new FormHolder();
    public ConsentExecutors executors;

    public String sendRequest(ConsentRequestFactory.Request request) throws ConsentException {
        throw new ConsentException(2, "Consent servers can't be reached: the User Messaging Platform is not present");
    }
}
