// Stand-in for the Google Mobile Ads SDK's signals of an ad config with its JSON: holds both.
package unnamed;

import org.json.JSONObject;

public class JsonSessionSignals {
    public final SessionManager session;
    public final JSONObject json;

    public JsonSessionSignals(SessionManager session, JSONObject json) {
        this.session = session;
        this.json = json;
    }
}
