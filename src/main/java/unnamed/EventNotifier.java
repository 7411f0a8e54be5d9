package unnamed;

import android.os.Bundle;

/**
 * The listener roles AdDispatcher serves, one method per role; which one applies depends on the
 * dispatcher's kind.
 */
public interface EventNotifier {
    void dispatchEvent(Object object);

    void applyAdBuilder(RequestBuilder requestBuilder);

    void logEvent(Bundle bundle);

    void onTerminated(Object ad);

    void onFailure(Throwable throwable);

    void onWebViewError(String description, int errorCode, String failingUrl, boolean success);
}
