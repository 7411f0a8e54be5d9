// Stand-in for a renamed User Messaging Platform (consent SDK, not served) internal: makes the consent information request for an activity and the app's request parameters (MultiTaskRunnable).
package unnamed;

import android.app.Activity;

public class ConsentRequestFactory {
    /** A consent information request: the activity it is made for and the parameters. */
    public static final class Request {
        public final Activity activity;
        public final ConsentRequestParams params;

        public Request(Activity activity, ConsentRequestParams params) {
            this.activity = activity;
            this.params = params;
        }
    }

    public Request create(Activity activity, ConsentRequestParams params) {
        return new Request(activity, params);
    }
}
