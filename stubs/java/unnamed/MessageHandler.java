// Stand-in for the Google Mobile Ads SDK's web-view message handler: handle gets the target and the message's
// parameters.
package unnamed;

import java.util.Map;

public interface MessageHandler {
    void handle(Object target, Map params);
}
